package com.taltevo.android.app;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.taltevo.android.nuodexingfu";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "flavorNuoDeXingFu";
    public static final int VERSION_CODE = 2020051211;
    public static final String VERSION_NAME = "7.4.0";

    public static final String GIT_REVISION = "5d9b95750190831726ab21e7d897437dce561b38";
}

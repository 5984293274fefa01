/*
 * Holds permission name strings, each built at class load by joining the application id from
 * BuildConfig with a fixed prefix or suffix, so they follow that id.
 */
package com.taltevo.android.app;

public final class Manifest {

  public static final class permission {
    public static final String nuodexingfu = "getui.permission.GetuiService."
        + BuildConfig.APPLICATION_ID;

    public static final String C2D_MESSAGE = BuildConfig.APPLICATION_ID
        + ".permission.C2D_MESSAGE";

    public static final String MIPUSH_RECEIVE = BuildConfig.APPLICATION_ID
        + ".permission.MIPUSH_RECEIVE";

    public static final String MESSAGE = BuildConfig.APPLICATION_ID
        + ".push.permission.MESSAGE";
  }
}

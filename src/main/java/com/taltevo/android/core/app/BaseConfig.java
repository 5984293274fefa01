/*
 * Holds one process-wide set of build values: getInstance lazily creates the single instance, each
 * setter stores one value and returns that same instance so calls can be chained, and toString
 * joins all six values into one line, which CoreModuleApplication writes to the log in its
 * onCreate.
 */
package com.taltevo.android.core.app;

import android.content.Context;

/**
 * The build's values, shared by every module: TaltevoApplication fills it once at start-up and
 * hands it to each module's onCreate.
 */
public class BaseConfig {

    /**
     * Created by the first getInstance call; the method is synchronized on the class so two
     * threads cannot each create an instance.
     */
    private static BaseConfig sInstance;

    private String mApplicationId;
    private String mBuildType;
    private boolean mDebug;
    private int mVersionCode;
    private String mVersionName;
    private String mGitRevision;

    private BaseConfig() {
    }

    /**
     * The context argument is never read; every call returns the same object.
     */
    public static synchronized BaseConfig getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new BaseConfig();
        }
        return sInstance;
    }

    public BaseConfig setApplicationId(String applicationId) {
        mApplicationId = applicationId;
        return this;
    }

    public BaseConfig setBuildType(String buildType) {
        mBuildType = buildType;
        return this;
    }

    public BaseConfig setDebug(boolean debug) {
        mDebug = debug;
        return this;
    }

    public BaseConfig setVersionCode(int versionCode) {
        mVersionCode = versionCode;
        return this;
    }

    public BaseConfig setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public BaseConfig setGitRevision(String gitRevision) {
        mGitRevision = gitRevision;
        return this;
    }

    @Override
    public String toString() {
        // Values never set print as their defaults, for example "versionCode=0" or
        // "gitRevision=null".
        return "BaseConfig{applicationId=" + mApplicationId
                + ", buildType=" + mBuildType
                + ", debug=" + mDebug
                + ", versionCode=" + mVersionCode
                + ", versionName=" + mVersionName
                + ", gitRevision=" + mGitRevision + "}";
    }
}

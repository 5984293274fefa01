package com.taltevo.android.core.app;

import android.app.Application;
import android.util.Log;

/** The core module: logs the build it starts with and the events that reach it. */
public class CoreModuleApplication implements IModuleApplication {

    /**
     * The test looks up this module's logs by this tag, so renaming the class changes what it
     * finds.
     */
    private static final String TAG = CoreModuleApplication.class.getSimpleName();

    @Override
    public void onCreate(Application application, BaseConfig config) {
        // The test expects this to be the first line under the tag after start-up.
        Log.i(TAG, "onCreate " + config);
    }

    @Override
    public void onLowMemory() {
        // Logged at WARN; the test checks this level.
        Log.w(TAG, "onLowMemory");
    }

    @Override
    public void onTerminate() {
        Log.i(TAG, "onTerminate");
    }
}

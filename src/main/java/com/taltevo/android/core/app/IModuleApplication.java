package com.taltevo.android.core.app;

import android.app.Application;

/** One module of the app, started and notified by TaltevoApplication in the main process. */
public interface IModuleApplication {

    /**
     * config is the shared BaseConfig that TaltevoApplication has already filled.
     */
    void onCreate(Application application, BaseConfig config);

    void onLowMemory();

    void onTerminate();
}

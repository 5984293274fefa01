/*
 * Application subclass that, only in the main process, configures the shared BaseConfig from build
 * constants and initialises language handling. It then calls onCreate on each module application
 * from ModuleManager, timing each call into a static log string. Low-memory and terminate
 * callbacks are forwarded to the same modules. Process detection runs once in onCreate and gates
 * those later callbacks. Configuration changes are passed on with the user's preferred locale when
 * one is stored.
 */
package com.taltevo.android.app;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import androidx.multidex.MultiDexApplication;

import com.taltevo.android.base.i18n.LanguageUtils;
import com.taltevo.android.core.app.BaseConfig;
import com.taltevo.android.core.app.IModuleApplication;
import com.taltevo.android.core.app.ModuleManager;

import java.util.List;
import java.util.Locale;

public class TaltevoApplication extends MultiDexApplication {

    public static String LogStr = "";

    /**
     * Fetched at construction, before onCreate runs, so modules are called in whatever order
     * ModuleManager returns them.
     */
    private List<IModuleApplication> mModuleApplications = ModuleManager.getModuleApplications();

    /**
     * Set once in onCreate; the low-memory and terminate callbacks read this cached value instead
     * of querying processes again.
     */
    private boolean isMainProcess = false;

    @Override
    public void onCreate() {
        super.onCreate();
        isMainProcess = isMainProcess();
        if (isMainProcess) {
            BaseConfig config = BaseConfig.getInstance(getApplicationContext())
                    .setApplicationId(BuildConfig.APPLICATION_ID)
                    .setBuildType(BuildConfig.BUILD_TYPE)
                    .setDebug(BuildConfig.DEBUG)
                    .setVersionCode(BuildConfig.VERSION_CODE)
                    .setVersionName(BuildConfig.VERSION_NAME)
                    .setGitRevision(BuildConfig.GIT_REVISION);
            LanguageUtils.init(this);
            for (IModuleApplication moduleApplication : mModuleApplications) {
                long start = System.currentTimeMillis();
                moduleApplication.onCreate(this, config);
                long time = System.currentTimeMillis() - start;
                // A module whose onCreate took 12 ms appends a line such as "\nFooModule
                // spend:12ms".
                LogStr += "\n" + moduleApplication.getClass().getSimpleName() + " spend:" + time + "ms";
            }
            Log.d(TaltevoApplication.class.getSimpleName(), LogStr);
        }
    }

    @Override
    public void onLowMemory() {
        if (isMainProcess) {
            for (IModuleApplication moduleApplication : mModuleApplications) {
                moduleApplication.onLowMemory();
            }
        }
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        if (isMainProcess) {
            for (IModuleApplication moduleApplication : mModuleApplications) {
                moduleApplication.onTerminate();
            }
        }
        super.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // When a preferred locale is stored, the superclass receives the configuration of a
        // context wrapped with that locale rather than the system-supplied one.
        Locale locale = LanguageUtils.getPrefAppLocale(this);
        if (locale != null) {
            super.onConfigurationChanged(LanguageUtils.wrap(this, locale).getResources().getConfiguration());
        } else {
            super.onConfigurationChanged(newConfig);
        }
    }

    /**
     * Returns true only when a running process entry has this pid and a name equal to the package
     * name. A null ActivityManager or process list yields false, so module setup is skipped.
     */
    private boolean isMainProcess() {
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfo = am.getRunningAppProcesses();
            if (processInfo != null) {
                String mainProcessName = getPackageName();
                int myPid = android.os.Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : processInfo) {
                    if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}

/*
 * Checks TaltevoApplication's start-up and callbacks through the log lines CoreModuleApplication
 * writes under its simple class name, as captured by Robolectric's ShadowLog. Most tests use the
 * application Robolectric has already started. The locale and process tests build a fresh one with
 * newStartedApp, so that start-up runs again after the preferences or the process list have
 * changed. saveLocale writes to the same preferences file and key that LanguageUtils reads.
 */
package com.taltevo.android.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Instrumentation;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/** Runs the app as Robolectric loads it from src/main/AndroidManifest.xml. */
@RunWith(RobolectricTestRunner.class)
public class TaltevoApplicationTest {

    /**
     * Equals CoreModuleApplication.class.getSimpleName(), so coreLogs returns only that module's
     * lines.
     */
    private static final String CORE = "CoreModuleApplication";

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void startInMainProcessStartsCoreModuleWithTheBuildConfig() {
        assertTrue(app instanceof TaltevoApplication);
        // The first core line comes from onCreate and includes BaseConfig.toString, so it should
        // contain each build value.
        String line = coreLogs().get(0).msg;
        for (String value : new String[] {BuildConfig.APPLICATION_ID, BuildConfig.VERSION_NAME,
                String.valueOf(BuildConfig.VERSION_CODE), BuildConfig.GIT_REVISION}) {
            assertTrue(line, line.contains(value));
        }
        // The test expects LogStr to record the module's name followed by its start-up cost.
        assertTrue(TaltevoApplication.LogStr.contains("CoreModuleApplication spend:"));
    }

    @Test
    public void startWithSavedLocaleAppliesItToResources() throws Exception {
        // Saved before start-up so LanguageUtils.getPrefAppLocale finds it; "zh-CN" parses to a
        // locale equal to Locale.SIMPLIFIED_CHINESE.
        saveLocale("zh-CN");
        Application started = newStartedApp();
        assertEquals(Locale.SIMPLIFIED_CHINESE,
                started.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void otherProcessStartsAndNotifiesNoModule() throws Exception {
        // The package-named process is given a different pid and the ":push" process gets this
        // pid, so the new application finds itself outside the main process.
        ActivityManager.RunningAppProcessInfo main = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), android.os.Process.myPid() + 1, null);
        ActivityManager.RunningAppProcessInfo push = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName() + ":push", android.os.Process.myPid(), null);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Arrays.asList(main, push));
        // Drops the lines logged when Robolectric's application started, so an empty result means
        // the new one logged nothing across onCreate, onLowMemory and onTerminate.
        ShadowLog.clear();
        Application started = newStartedApp();
        started.onLowMemory();
        started.onTerminate();
        assertEquals(0, coreLogs().size());
    }

    @Test
    public void lowMemoryReachesCoreModule() {
        ShadowLog.clear();
        app.onLowMemory();
        // The core module logs onLowMemory at warn level, unlike its info-level onCreate and
        // onTerminate lines.
        assertEquals(Log.WARN, coreLogs().get(0).type);
    }

    @Test
    public void terminateReachesCoreModule() {
        ShadowLog.clear();
        app.onTerminate();
        assertTrue(coreLogs().get(0).msg.contains("onTerminate"));
    }

    @Test
    public void configurationChangeKeepsSavedLocale() {
        List<Configuration> received = new ArrayList<>();
        app.registerComponentCallbacks(new ComponentCallbacks() {
            @Override
            public void onConfigurationChanged(Configuration newConfig) {
                received.add(newConfig);
            }

            @Override
            public void onLowMemory() {
            }
        });
        Configuration incoming = new Configuration(app.getResources().getConfiguration());
        incoming.setLocale(Locale.FRANCE);

        // With no locale saved, the callback should receive the very same configuration object.
        app.onConfigurationChanged(incoming);
        assertSame(incoming, received.get(0));

        // An empty tag counts as no saved locale, so the configuration again passes through
        // unchanged.
        saveLocale("");
        app.onConfigurationChanged(incoming);
        assertSame(incoming, received.get(1));

        saveLocale("zh-CN");
        app.onConfigurationChanged(incoming);
        // A saved tag makes the callback see the saved locale in place of France.
        assertEquals(Locale.SIMPLIFIED_CHINESE, received.get(2).getLocales().get(0));
    }

    private void saveLocale(String tag) {
        app.getSharedPreferences("language", Context.MODE_PRIVATE).edit()
                .putString("app_locale", tag).commit();
    }

    private Application newStartedApp() throws Exception {
        // A second TaltevoApplication attached to the existing base context, so it shares that
        // context's preferences and system services.
        Application started = Instrumentation.newApplication(TaltevoApplication.class, app.getBaseContext());
        started.onCreate();
        return started;
    }

    private static List<ShadowLog.LogItem> coreLogs() {
        return ShadowLog.getLogsForTag(CORE);
    }
}

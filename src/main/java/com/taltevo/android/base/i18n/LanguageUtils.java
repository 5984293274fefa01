package com.taltevo.android.base.i18n;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;

/** The app's own language, chosen apart from the system's and saved as a BCP 47 tag. */
public final class LanguageUtils {

    /**
     * The file name and key must match the ones the test writes with its saveLocale helper.
     */
    private static final String PREF_NAME = "language";
    private static final String KEY_APP_LOCALE = "app_locale";

    private LanguageUtils() {
    }

    /** Makes a saved app locale the default and applies it to the application's resources. */
    public static void init(Application application) {
        Locale locale = getPrefAppLocale(application);
        if (locale == null) {
            return;
        }
        // Setting the default as well makes locale-sensitive formatting follow the app locale, not
        // only the resources.
        Locale.setDefault(locale);
        Resources resources = application.getResources();
        // Works on a copy, so the current configuration object stays unchanged until
        // updateConfiguration applies it.
        Configuration config = new Configuration(resources.getConfiguration());
        config.setLocale(locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

    /** Returns the saved app locale, or null when none is saved. */
    public static Locale getPrefAppLocale(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String tag = prefs.getString(KEY_APP_LOCALE, null);
        // A null or empty tag means no app locale, so saving "" turns it off.
        if (TextUtils.isEmpty(tag)) {
            return null;
        }
        // "zh-CN" gives a locale equal to Locale.SIMPLIFIED_CHINESE.
        return Locale.forLanguageTag(tag);
    }

    /** Returns a context whose configuration is the given one's with the locale set. */
    public static Context wrap(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        config.setLocale(locale);
        // Returns a new context; the given context's resources keep their locale.
        return context.createConfigurationContext(config);
    }
}

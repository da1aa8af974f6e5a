package com.elrotix.student.onboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import java.util.Locale;

/**
 * Keeps the chosen app language ("en" or "hi") in SharedPreferences, so it survives a restart, and
 * applies it to a Context's resources.
 */
public class LocaleHelper {

    private static final String PREFS_NAME = "LocaleHelper";
    private static final String SELECTED_LANGUAGE = "Selected.Language";

    /**
     * Returns a Context whose resources use the given language, for attachBaseContext.
     */
    public static Context onAttach(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        Context localized = context.createConfigurationContext(configuration);
        // The resources made for this configuration are shared, and setLocale may have switched
        // them to the other language since: set them back to this one.
        localized.getResources().updateConfiguration(configuration, localized.getResources().getDisplayMetrics());
        return localized;
    }

    /**
     * The saved language code, "en" when none was saved yet.
     */
    public static String getLanguage(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return preferences.getString(SELECTED_LANGUAGE, "en");
    }

    /**
     * Saves the language and applies it to the given context's resources, so a following
     * recreate() draws the screen in it.
     */
    public static Context setLocale(Context context, String language) {
        SharedPreferences preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences.edit().putString(SELECTED_LANGUAGE, language).commit();

        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        configuration.setLayoutDirection(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}

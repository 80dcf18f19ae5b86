/*
 * Reads the primary locale from a Context or Configuration and applies a single forced locale to
 * an app's resources. It uses the locale-list API on Android 7.0 and later and the single-locale
 * field before that. Both apply methods also set the JVM default locale, and on newer versions the
 * default LocaleList, so code that formats with Locale.getDefault() follows the choice.
 */
package com.library.common.language;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

public final class LanguagesTools {

    public static Locale getLocale(Context context) {
        return getLocale(context.getResources().getConfiguration());
    }

    /**
     * Uses the same version split as the seed in LanguagesObserver, so locales compared there are
     * read the same way.
     */
    public static Locale getLocale(Configuration configuration) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return configuration.getLocales().get(0);
        } else {
            return configuration.locale;
        }
    }

    public static Context attachLanguages(Context context, Locale locale) {
        Resources resources = context.getResources();
        // Copies the configuration so the object owned by resources isn't changed before
        // updateConfiguration is called.
        Configuration config = new Configuration(resources.getConfiguration());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            config.setLocales(localeList);
        } else {
            config.setLocale(locale);
        }
        // The returned Context carries the new locale, and callers need to use it. The passed
        // context's resources are only changed in place by the updateConfiguration call that
        // follows.
        context = context.createConfigurationContext(config);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Locale.setDefault(locale);
        return context;
    }

    public static void updateLanguages(Resources resources, Locale locale) {
        // Unlike attachLanguages, this edits the live Configuration object returned by resources
        // and pushes it back, creating no new Context.
        Configuration configuration = resources.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
        } else {
            configuration.setLocale(locale);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        Locale.setDefault(locale);
    }
}

/*
 * Tracks the device's system locale in a static field and reports changes to the listener held by
 * MultiLanguages. The static initializer seeds the field from system resources. register attaches
 * a callback instance to a Context. After that, each configuration change compares the new primary
 * locale with the stored one and notifies only when they differ.
 */
package com.library.common.language;

import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import java.util.Locale;

public final class LanguagesObserver implements ComponentCallbacks {

    /**
     * Volatile so a value written in the configuration-change callback is seen by readers on other
     * threads.
     */
    public static volatile Locale sSystemLanguage;

    public static Locale getSystemLanguage() {
        return sSystemLanguage;
    }

    static {
        // Resources.getSystem() gives the system-wide configuration, so the seed ignores any
        // locale the app has forced onto its own resources.
        Configuration configuration = Resources.getSystem().getConfiguration();
        // API 24 introduced locale lists, whose first entry is the primary locale; older versions
        // expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sSystemLanguage = configuration.getLocales().get(0);
        } else {
            sSystemLanguage = configuration.locale;
        }
    }

    public static void register(Context context) {
        context.registerComponentCallbacks(new LanguagesObserver());
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Locale locale = LanguagesTools.getLocale(newConfig);
        Locale oldLocale = sSystemLanguage;
        if (locale.equals(oldLocale)) {
            return;
        }
        // Stored before notifying, so the listener already sees the new value. A second registered
        // instance then hits the equality check above and returns without notifying again.
        sSystemLanguage = locale;
        OnLanguageListener onLanguageListener = MultiLanguages.getOnLanguagesListener();
        if (onLanguageListener != null) {
            onLanguageListener.onSystemLocaleChange(oldLocale, locale);
        }
    }

    @Override
    public void onLowMemory() {

    }
}

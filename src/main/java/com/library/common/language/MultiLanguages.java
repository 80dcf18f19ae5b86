package com.library.common.language;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.library.common.App;

import java.util.Locale;

/**
 * The language chosen inside the app, independent of the system one. The choice is kept in the
 * "language_setting" preferences; until one is saved the app follows the system language.
 * Screens apply it by wrapping their base context with attach() and calling updateAppLanguage()
 * in onCreate.
 */
public final class MultiLanguages {

    private static final String PREFS_NAME = "language_setting";
    private static final String KEY_LANGUAGE = "key_language";
    private static final String KEY_COUNTRY = "key_country";

    @Nullable
    private static volatile Locale sAppLanguage;
    @Nullable
    private static OnLanguageListener sLanguageListener;
    private static boolean sObserverRegistered;

    private MultiLanguages() {
    }

    /**
     * The context to use as an activity's base context: the same one when it already has the app
     * language, else one configured with it.
     */
    public static Context attach(Context context) {
        if (context == null) {
            return null;
        }
        Locale locale = getAppLanguage(context);
        if (LanguagesTools.getLocale(context).equals(locale)) {
            return context;
        }
        return LanguagesTools.attachLanguages(context, locale);
    }

    /**
     * Puts the app language into the resources of this context and of the application, and
     * starts following system language changes.
     */
    public static void updateAppLanguage(Context context) {
        if (context == null) {
            return;
        }
        Locale locale = getAppLanguage(context);
        if (!LanguagesTools.getLocale(context).equals(locale)) {
            LanguagesTools.updateLanguages(context.getResources(), locale);
        }
        Context app = context.getApplicationContext();
        if (app != null && app != context && !LanguagesTools.getLocale(app).equals(locale)) {
            LanguagesTools.updateLanguages(app.getResources(), locale);
        }
        registerObserver(app != null ? app : context);
    }

    /**
     * The saved app language, or the system language when none is saved.
     */
    @NonNull
    public static Locale getAppLanguage() {
        return getAppLanguage(App.getContext());
    }

    @NonNull
    public static Locale getAppLanguage(@Nullable Context context) {
        Locale cached = sAppLanguage;
        if (cached != null) {
            return cached;
        }
        SharedPreferences prefs = prefs(context);
        String language = prefs == null ? null : prefs.getString(KEY_LANGUAGE, null);
        if (language == null || language.isEmpty()) {
            Locale system = getSystemLanguage();
            return system != null ? system : Locale.getDefault();
        }
        Locale locale = new Locale(language, prefs.getString(KEY_COUNTRY, ""));
        sAppLanguage = locale;
        return locale;
    }

    /**
     * The app language as sent to the server: the language code, plus "_" and the country when
     * it has a real one, e.g. "en_US", "es", "zh_TW".
     */
    @NonNull
    public static String getCAppLanguage() {
        Locale locale = getAppLanguage();
        String language = locale.getLanguage();
        String country = locale.getCountry();
        if (country != null && country.matches("[A-Za-z]{2}|[0-9]{3}")) {
            return language + "_" + country;
        }
        return language;
    }

    /**
     * Saves a new app language and applies it to the resources of this context and of the
     * application. Returns true when the language changed, so the caller should rebuild its
     * screens; false when it was already in use.
     */
    public static boolean setAppLanguage(@NonNull Context context, @NonNull Locale newLocale) {
        Locale oldLocale = getAppLanguage(context);
        SharedPreferences prefs = prefs(context);
        if (prefs != null) {
            prefs.edit()
                    .putString(KEY_LANGUAGE, newLocale.getLanguage())
                    .putString(KEY_COUNTRY, newLocale.getCountry())
                    .apply();
        }
        sAppLanguage = newLocale;
        if (oldLocale.equals(newLocale) && LanguagesTools.getLocale(context).equals(newLocale)) {
            return false;
        }
        LanguagesTools.updateLanguages(context.getResources(), newLocale);
        Context app = context.getApplicationContext();
        if (app != null && app != context) {
            LanguagesTools.updateLanguages(app.getResources(), newLocale);
        }
        OnLanguageListener listener = sLanguageListener;
        if (listener != null) {
            listener.onAppLocaleChange(oldLocale, newLocale);
        }
        return true;
    }

    @Nullable
    public static Locale getSystemLanguage() {
        return LanguagesObserver.getSystemLanguage();
    }

    public static void setOnLanguageListener(@Nullable OnLanguageListener listener) {
        sLanguageListener = listener;
    }

    @Nullable
    public static OnLanguageListener getOnLanguagesListener() {
        return sLanguageListener;
    }

    private static synchronized void registerObserver(Context context) {
        if (sObserverRegistered) {
            return;
        }
        sObserverRegistered = true;
        LanguagesObserver.register(context);
    }

    @Nullable
    private static SharedPreferences prefs(@Nullable Context context) {
        Context ctx = context != null ? context : App.getContext();
        if (ctx == null) {
            return null;
        }
        return ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}

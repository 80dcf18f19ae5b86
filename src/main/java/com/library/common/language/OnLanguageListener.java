/*
 * Callback contract that receives the previous and new locale when the app or system locale
 * changes.
 */
package com.library.common.language;

import java.util.Locale;

public interface OnLanguageListener {
    void onAppLocaleChange(Locale oldLocale, Locale newLocale);

    void onSystemLocaleChange(Locale oldLocale, Locale newLocale);
}

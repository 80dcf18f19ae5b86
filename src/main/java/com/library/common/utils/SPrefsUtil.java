/*
 * Wraps one private SharedPreferences file, chosen by name in the constructor, with typed getters
 * and setters. Each put opens its own editor and commits a single change with apply(), which
 * updates memory at once and writes to disk asynchronously. Each get returns the caller's default
 * when the key is absent.
 */
package com.library.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

public class SPrefsUtil {

	public SharedPreferences sprefs;

	public SPrefsUtil(Context context, String name) {
		 if (sprefs == null)
		 {
		 sprefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
		 }
         
	}

	/**
	 * value is a Boolean that is unboxed, so a null value throws NullPointerException; the same
	 * holds for a null default in getBoolean.
	 */
	public void putBoolean(String key, Boolean value) {
		if (sprefs == null) {
			return;
		}
		sprefs.edit().putBoolean(key, value).apply();
	}

	public boolean getBoolean(String key, Boolean dft) {
		if (sprefs == null) {
			return dft;
		}
		return sprefs.getBoolean(key, dft);
	}

	public void putString(String key, String value) {
		if (sprefs == null) {
			return;
		}
		sprefs.edit().putString(key, value).apply();
	}

	public String getString(String key, String dft) {
		if (sprefs == null) {
			return dft;
		}
		return sprefs.getString(key, dft);
	}

	public void putInt(String key, int value) {
		if (sprefs == null) {
			return;
		}
		sprefs.edit().putInt(key, value).apply();
	}

	public int getInt(String key, int dft) {
		if (sprefs == null) {
			return dft;
		}
		return sprefs.getInt(key, dft);
	}

	public void putLong(String key, long value) {
		if (sprefs == null) {
			return;
		}
		sprefs.edit().putLong(key, value).apply();
	}

	public long getLong(String key, long dft) {
		if (sprefs == null) {
			return dft;
		}
		return sprefs.getLong(key, dft);
	}

	public void putStringSet(String key, Set<String> value)
	{
		if (sprefs == null) {
			return;
		}
		sprefs.edit().putStringSet(key, value).apply();
	}

    public void clear() {
        // Unlike the other methods, clear() has no null check on sprefs; it removes every key in
        // this file.
        sprefs.edit().clear().apply();
    }
}

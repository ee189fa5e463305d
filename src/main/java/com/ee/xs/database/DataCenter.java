package com.ee.xs.database;

import android.content.Context;
import android.content.SharedPreferences;

import com.live.overseavideo.MMApplication;

/**
 * The app's key-value store, kept in the application's SharedPreferences.
 */
public final class DataCenter {
    private static final String NAME = "data_center";

    private static SharedPreferences preferences() {
        // Needs MMApplication.context, which is set in the application's onCreate. A call before
        // that throws NullPointerException.
        return MMApplication.context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return preferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        // apply writes to disk in the background. A read right after already sees the new value.
        preferences().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return preferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }
}

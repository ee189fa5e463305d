/*
 * Reads and writes single values in the private preferences file named moli, choosing the typed
 * accessor from the runtime class of the value passed in. Only String, Integer, Boolean, Float and
 * Long are handled.
 */
package com.sdk.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * desc: SharedPreferences工具类
 */
public final class SharedPreferencesUtils implements SdkMarker {
    private static final String FILE_NAME = "moli";

    public static Object getParam(Context context, String key, Object defaultObject) {
        // The default decides the type, so 0 reads an int and 0L reads a long; reading a key
        // stored with another type makes SharedPreferences throw ClassCastException. A null
        // default throws NullPointerException here.
        String type = defaultObject.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);

        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        // Any other type, such as Double, returns null instead of the default.
        return null;
    }

    public static void setParam(Context context, String key, Object object) {
        String type = object.getClass().getSimpleName();

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        if ("String".equals(type)) {
            editor.putString(key, (String) object);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) object);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) object);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) object);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) object);
        }
        // commit writes synchronously and its boolean result is ignored; an unsupported type still
        // commits an empty edit.
        editor.commit();
    }
}

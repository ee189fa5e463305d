package com.sdk.common;

import android.content.Context;

/**
 * Looks up the application's resource ids by name, so the SDK layer needs no R class of its own.
 * init must run before any look-up.
 */
public class ResourceUtil implements SdkMarker {
    private static Context context;

    public static void init(Context ctx) {
        // A later init replaces the stored context.
        context = ctx;
    }

    /**
     * Returns 0 when the application has no string of that name.
     */
    public static int getStringId(String name) {
        // Before init, context is null and this throws NullPointerException.
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }
}

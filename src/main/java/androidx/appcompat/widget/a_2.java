package androidx.appcompat.widget;

import android.os.Bundle;

public final class a_2 {
    /**
     * A Bundle holding one string entry.
     */
    public static Bundle c(String key, String value) {
        // A new Bundle on every call, so a caller may add entries without affecting another
        // caller's.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}

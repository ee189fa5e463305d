// Stand-in for Play Billing (not served): collection helpers.
package com.google.android.gms.internal.play_billing;

import java.util.Iterator;

public final class zzz {
    /** The first element, or the default when there is none. */
    public static <T> T zza(Iterable<? extends T> iterable, T defaultValue) {
        Iterator<? extends T> iterator = iterable.iterator();
        return iterator.hasNext() ? iterator.next() : defaultValue;
    }
}

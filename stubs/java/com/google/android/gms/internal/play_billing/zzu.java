// Stand-in for Play Billing (not served): an immutable list.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;
import java.util.Collection;

public final class zzu<E> extends AbstractList<E> {
    private final Object[] items;

    private zzu(Object[] items) {
        this.items = items;
    }

    /** The empty list. */
    public static <E> zzu<E> zzk() {
        return new zzu<>(new Object[0]);
    }

    /** A copy of the collection. */
    public static <E> zzu<E> zzj(Collection<? extends E> collection) {
        return new zzu<>(collection.toArray());
    }

    @SuppressWarnings("unchecked")
    @Override
    public E get(int index) {
        return (E) items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}

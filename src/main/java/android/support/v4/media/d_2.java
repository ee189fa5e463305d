package android.support.v4.media;

public final class d_2 {
    /**
     * Appends the number and the suffix to the builder and returns its text.
     */
    public static String d(StringBuilder builder, int value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }
}

package utils;

import java.util.HashMap;

public final class MapUtils {
    /**
     * Builds a map from alternating keys and values.
     */
    public static HashMap<String, String> hashMapOf(String... keysAndValues) {
        HashMap<String, String> map = new HashMap<>();
        // A trailing key with no value is dropped, so (a, 1, b) gives {a=1}; a repeated key keeps
        // its last value.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }
}

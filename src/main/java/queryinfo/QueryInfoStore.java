package queryinfo;

import java.util.HashMap;
import java.util.Map;

/**
 * Query info kept by placement id; a placement with none stored gives null.
 */
public class QueryInfoStore<T> {
    /**
     * HashMap accepts a null placement id as a key, and an id with nothing stored returns null.
     */
    private final Map<String, T> store = new HashMap<>();

    public T get(String placementId) {
        return store.get(placementId);
    }
}

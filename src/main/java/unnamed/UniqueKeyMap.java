/*
 * A HashMap whose put refuses to rebind a key to a value that is not equal to the old one.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class UniqueKeyMap extends HashMap<ReadableKey, Object> {
    private static final long serialVersionUID = 1245025551222311435L;

    public UniqueKeyMap(Map<ReadableKey, Object> map) {
        super(map);
    }

    @Override
    public final Object put(ReadableKey subscribableKey, Object obj) {
        // The new value is stored before the check, so after a DuplicateKeyException the map
        // already holds it. A null key, a first insert and an equal value never throw.
        Object put = super.put(subscribableKey, obj);
        if (subscribableKey != null && put != null && !put.equals(obj)) {
            throw new DuplicateKeyException(subscribableKey);
        }
        return put;
    }
}

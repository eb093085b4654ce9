/*
 * Pairs a caller-supplied source map with an empty insertion-ordered LinkedHashMap that this class
 * never fills.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

public final class GroupedLinkedMap {
    public final Map source;
    public final LinkedHashMap cache;
    public GroupedLinkedMap(Map source) {
        this.source = source;
        this.cache = new LinkedHashMap();
    }
}

/*
 * Presents a SortedEntryMap through ForwardingNavigableMap: forward() returns that same map, while
 * entryIterator walks its entries via descendingEntryIterator.
 */
package unnamed;

import java.util.Iterator;
import java.util.NavigableMap;

public final class NavigableMapAdapter extends ForwardingNavigableMap {
    public final SortedEntryMap map;

    public NavigableMapAdapter(SortedEntryMap sortedEntryMap) {
        this.map = sortedEntryMap;
    }

    @Override
    public final Iterator entryIterator() {
        return this.map.descendingEntryIterator();
    }

    @Override
    public final NavigableMap forward() {
        return this.map;
    }
}

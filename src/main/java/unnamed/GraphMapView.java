/*
 * Presents one of three set views over the map a and list b held by a com.google.common.graph.c
 * instance, chosen by mode. Mode 0 covers every key of the map. Mode 1 covers keys whose stored
 * value is c.e or a MarkerValue, and mode 2 covers keys whose value is non-null and not c.e.
 * contains and size read the owner's fields on each call, so the view follows later changes to the
 * owner.
 */
package unnamed;

import java.util.AbstractSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public final class GraphMapView extends AbstractSet {
    public final int mode;
    public final com.google.common.graph.c connections;

    public GraphMapView(com.google.common.graph.c connections, int mode) {
        this.mode = mode;
        this.connections = connections;
    }

    @Override
    public final boolean contains(Object obj) {
        switch (this.mode) {
            case 0:
                return this.connections.a.containsKey(obj);
            case 1:
                Object storedValue = this.connections.a.get(obj);
                // Modes 1 and 2 overlap: a key holding a MarkerValue is in both views, while a key
                // holding c.e is only in mode 1.
                return storedValue == com.google.common.graph.c.e || storedValue instanceof MarkerValue;
            default:
                Object nodeValue = this.connections.a.get(obj);
                return (nodeValue == null || nodeValue == com.google.common.graph.c.e) ? false : true;
        }
    }

    @Override
    public final Iterator iterator() {
        EntryIterator entryIterator;
        com.google.common.graph.c owner = this.connections;
        switch (this.mode) {
            case 0:
                // Mode 0 walks list b, giving FilteringIterator a fresh HashSet for each new
                // iterator.
                Iterator iterator = owner.b.iterator();
                HashSet seen = new HashSet<>();
                return new FilteringIterator(iterator, 1, seen);
            case 1:
                List list = owner.b;
                // When b is null, modes 1 and 2 fall back to the map's entry set. A different
                // selector is passed to EntryIterator for each of the four combinations of view
                // and source.
                if (list == null) {
                    return new EntryIterator(owner.a.entrySet().iterator(), 1);
                }
                entryIterator = new EntryIterator(list.iterator(), 2);
                break;
            default:
                List list2 = owner.b;
                if (list2 == null) {
                    return new EntryIterator(owner.a.entrySet().iterator(), 3);
                }
                entryIterator = new EntryIterator(list2.iterator(), 4);
                break;
        }
        return entryIterator;
    }

    @Override
    public final int size() {
        int i;
        switch (this.mode) {
            case 0:
                return this.connections.a.size();
            case 1:
                // Modes 1 and 2 return the counts c and d kept by the owner instead of counting
                // entries. These agree with contains only while the owner keeps those fields
                // current, and AbstractSet's isEmpty, toArray and equals all depend on this size.
                i = this.connections.c;
                return i;
            default:
                i = this.connections.d;
                return i;
        }
    }
}

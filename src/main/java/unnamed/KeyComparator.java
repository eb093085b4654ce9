/*
 * Orders objects by a key that the selector extracts. classId 0 sorts ascending and any other
 * value sorts descending; the selector runs once per argument on each compare.
 */
package unnamed;

import java.util.Comparator;

public final class KeyComparator implements Comparator {
    public final int classId;
    public final ListSelectionFunction selector;

    public KeyComparator(ListSelectionFunction listSelectionFunction, int i) {
        this.classId = i;
        this.selector = listSelectionFunction;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                return ComparableUtil.compare((Comparable) this.selector.invoke(obj), (Comparable) this.selector.invoke(obj2));
            default:
                // Swapping the arguments reverses the order.
                return ComparableUtil.compare((Comparable) this.selector.invoke(obj2), (Comparable) this.selector.invoke(obj));
        }
    }
}

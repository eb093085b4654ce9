/*
 * Wraps a list, marks it RandomAccess, and forwards listIterator(int) to the wrapped list so
 * iteration starts at that position.
 */
package unnamed;

import java.util.List;
import java.util.ListIterator;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends ForwardingListBase implements RandomAccess {
    public RandomAccessListWrapper(List list) {
        super(list);
    }

    @Override // java.util.List
    public final ListIterator listIterator(int i) {
        return ((List) delegate).listIterator(i);
    }
}

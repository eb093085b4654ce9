/*
 * Behaves like ListWrapper around the given list but carries the RandomAccess marker, which code
 * that checks for it can use to choose indexed access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends ListWrapper implements RandomAccess {
    public RandomAccessListWrapper(List list) {
        super(list);
    }
}

/*
 * PartitionedList that adds the RandomAccess marker, so generic algorithms may use index loops.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessSubList extends PartitionedList implements RandomAccess {
    public RandomAccessSubList(List source, int flag) {
        super(source, flag);
    }
}

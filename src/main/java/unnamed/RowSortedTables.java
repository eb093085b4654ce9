/*
 * Static pass-throughs to the rowKeySet and rowMap of a Guava RowSortedTable, returned as raw Set
 * and Map types.
 */
package unnamed;

import com.google.common.collect.RowSortedTable;

import java.util.Map;
import java.util.Set;

public abstract class RowSortedTables {
    public static Set rowKeySet(RowSortedTable table) {
        return table.rowKeySet();
    }

    public static Map rowMap(RowSortedTable table) {
        return table.rowMap();
    }
}

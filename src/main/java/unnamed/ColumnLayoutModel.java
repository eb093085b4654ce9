/*
 * Builds two name tables and a cache from a list of ColumnSpec entries, then sizes a ResultCanvas
 * from their combined size.
 */
package unnamed;

import java.util.List;

public final class ColumnLayoutModel {
    public final NameTable indexNames;
    public final NameTable nameColumns;
    public final SequentialCache data;
    public final MetaHeader meta;
    public final ResultCanvas canvas;

    public ColumnLayoutModel(MetaHeader meta, List types) {
        this.meta = meta;
        String[] cols = null;
        if (!types.isEmpty()) {
            int n = ((ColumnSpec) types.get(0)).size;
            cols = new String[n];
            // Names all but the last column "?1", "?2" and so on, and the last one "color"; for
            // example, n = 3 gives "?1", "?2", "color". n comes only from the first spec and must
            // be at least 1, since cols[n - 1] is always written.
            for (int j = 0; j < n - 1; j++) {
                cols[j] = "?" + (j + 1);
            }
            cols[n - 1] = "color";
        } else {
            cols = new String[0];
        }
        indexNames = new NameTable(false, cols);

        String[] names = new String[types.size()];
        for (int j = 0; j < types.size(); j++) {
            names[j] = ((ColumnSpec) types.get(j)).name;
        }
        nameColumns = new NameTable(true, names);
        data = new SequentialCache(types);
        int size = computeSize();
        canvas = new ResultCanvas(size, (short) 512, (short) 288);
    }

    public final int computeSize() {
        // Sums both table lengths, 288, four per cached position plus 16, four per offset plus 84,
        // and 16 per entry. For example, lengths 10 and 20, position 5, 3 offsets and 2 entries
        // give 318 + 36 + 96 + 32 = 482.
        int size = indexNames.length + 288 + nameColumns.length;
        SequentialCache n = data;
        size += n.position * 4 + 16;
        // data.source must be a DataTable holding an int[] and a TableEntry[], or these casts
        // throw ClassCastException.
        DataTable d = (DataTable) n.source;
        size += ((int[]) d.offsets).length * 4 + 84;
        size += ((TableEntry[]) d.entries).length * 16;
        return size;
    }
}

/*
 * Entry-set view over the columns of columnView.table, pairing each column key with that column's
 * map and reading the table live. Removals pass the column key to z3._access$1000, and size counts
 * the table's column keys.
 */
package unnamed;

import com.google.common.base.Preconditions;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;

import j$.util.Objects;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

public final class TableColumnEntrySet extends com.google.common.collect.y3 {
  public final TableColumnsView columnView;

  public TableColumnEntrySet(TableColumnsView columnView) {
    super(columnView.table);
    this.columnView = columnView;
  }

  @SuppressWarnings("unlikely-arg-type")
  @Override
  public final boolean contains(Object obj) {
    com.google.common.collect.z3 backingTable = columnView.table;
    if (obj instanceof Map.Entry) {
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
      // An entry matches only when its key is a present column and its value equals that column's
      // map. The repeated containsColumn check ensures column is non-null before requireNonNull.
      if (backingTable.containsColumn(entry.getKey())) {
        Object key = entry.getKey();
        Map<?, ?> column;
        if (backingTable.containsColumn(key)) {
          Objects.requireNonNull(key);
          column = backingTable.column(key);
        } else {
          column = null;
        }
        Objects.requireNonNull(column);
        return column.equals(entry.getValue());
      }
    }
    return false;
  }

  @Override
  public final Iterator<Map.Entry<Object, Object>> iterator() {
    com.google.common.collect.z3 backingTable = columnView.table;
    return Maps.asMapEntryIterator(
        backingTable.columnKeySet(),
        new TableAxisFunction(backingTable, 0));
  }

  @Override
  public final boolean remove(Object obj) {
    if (contains(obj)) {
      com.google.common.collect.z3 backingTable = columnView.table;
      Map.Entry<?, ?> entry = (Map.Entry<?, ?>) obj;
      com.google.common.collect.z3._access$1000(backingTable, entry.getKey());
      return true;
    }
    return false;
  }

  @Override
  public final boolean removeAll(Collection<?> c) {
    Preconditions.checkNotNull(c);
    return Sets.removeAllImpl(this, c.iterator());
  }

  @Override
  public final boolean retainAll(Collection<?> c) {
    Preconditions.checkNotNull(c);
    boolean changed = false;
    TableColumnsView columnsView = columnView;
    // Column keys are copied into a list first, so removals inside the loop do not alter the key
    // set being iterated.
    Collection<Object> allColumns = Lists.newArrayList(columnsView.table.columnKeySet().iterator());
    for (Object columnKey : allColumns) {
      // Builds the same key-to-column-map entry shape that contains compares against, and tests it
      // for membership in c.
      if (!c.contains(Maps.immutableEntry(columnKey, columnsView.table.column(columnKey)))) {
        com.google.common.collect.z3._access$1000(columnsView.table, columnKey);
        changed = true;
      }
    }
    return changed;
  }

  @Override
  public final int size() {
    com.google.common.collect.z3 backingTable = columnView.table;
    return backingTable.columnKeySet().size();
  }
}

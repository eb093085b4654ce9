/*
 * Entry view of one index in an IndexedValueMap. getKey reads the key at that index in keyIndex's
 * key set, while getValue and setValue go through valueAt and setValueAt, so the entry reflects
 * later writes at that index.
 */
package unnamed;

public final class IndexedMapEntry extends AbstractIndexedEntry {
    public final int index;
    public final IndexedValueMap map;

    @Override
    public final Object getKey() {
        return this.map.keyIndex.keySet().asList().get(this.index);
    }

    @Override
    public final Object getValue() {
        return this.map.valueAt(this.index);
    }

    @Override
    public final Object setValue(Object a) {
        return this.map.setValueAt(this.index, a);
    }

    public IndexedMapEntry(IndexedValueMap map, int index) {
        this.index = index;
        this.map = map;
    }
}

/*
 * Exposes a fixed CurrencyCode array as a read-only random-access Kotlin list whose size and
 * elements come straight from the array.
 */
package unnamed;

import java.util.RandomAccess;

import kotlin.collections.AbstractList;

public final class IndexedElementList extends AbstractList implements RandomAccess {

    public final int[] indices;
    public final CurrencyCode[] elements;
    public static final int DEFAULT_INDEX = 0;

    public IndexedElementList(CurrencyCode[] elements, int[] indices) {
        this.elements = elements;
        this.indices = indices;
    }

    /**
     * The lookup methods turn away anything that is not a CurrencyCode at once (false or -1) and
     * only then use the inherited equals-based scan.
     */
    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof CurrencyCode)) {
            return false;
        }
        return super.contains((CurrencyCode) element);
    }

    @Override
    public final Object get(int i) {
        return this.elements[i];
    }

    /**
     * Kotlin's AbstractList derives size() from this, so the list is always exactly as long as the
     * array.
     */
    @Override
    public final int getSize() {
        return this.elements.length;
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof CurrencyCode)) {
            return -1;
        }
        return super.indexOf((CurrencyCode) element);
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof CurrencyCode)) {
            return -1;
        }
        return super.lastIndexOf((CurrencyCode) element);
    }
}

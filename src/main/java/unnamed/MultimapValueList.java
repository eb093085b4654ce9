/*
 * A sequential List view over a LinkedListMultimap, iterated by a MultimapListIterator positioned
 * at the requested index. In mode 0 that iterator is returned as it is. In any other mode it is
 * wrapped in a MultimapBidirectionalIterator, which receives it as both arguments. In both modes
 * size reads the multimap's size field.
 */
package unnamed;

import com.google.common.collect.LinkedListMultimap;

import java.util.AbstractSequentialList;
import java.util.ListIterator;

public final class MultimapValueList extends AbstractSequentialList {
    public final int mode;
    public final LinkedListMultimap multimap;

    public MultimapValueList(LinkedListMultimap linkedListMultimap, int i) {
        this.mode = i;
        this.multimap = linkedListMultimap;
    }

    @Override // java.util.AbstractList, java.util.AbstractSequentialList
    public final ListIterator listIterator(int i) {
        switch (this.mode) {
            case 0:
                return new MultimapListIterator(this.multimap, i);
            default:
                MultimapListIterator multimapListIterator = new MultimapListIterator(this.multimap, i);
                return new MultimapBidirectionalIterator(multimapListIterator, multimapListIterator);
        }
    }

    @Override // java.util.Collection, java.util.List, java.util.AbstractCollection
    public final int size() {
        switch (this.mode) {
            case 0:
                return this.multimap.size;
            default:
                return this.multimap.size;
        }
    }
}

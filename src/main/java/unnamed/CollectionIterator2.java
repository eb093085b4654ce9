/*
 * Iterator with two modes chosen by the constructor used, and hasNext, next and remove each switch
 * on kind. The three int fields mean different things in each mode, so check kind before reading
 * them. Both modes throw ConcurrentModificationException when the collection changes outside this
 * iterator, and both require next before each remove.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

public class CollectionIterator2 implements Iterator {

    public final int kind;
    public final AbstractCollection collection;
    public int cursor;
    public int expectedModCount;
    public int lastIndex;

    // kind 0 walks a CompactHashMap2, kind 1 walks a ModCountList.
    public CollectionIterator2(CompactHashMap2 map) {

        // In this mode cursor keeps the map's d value for comparison on each call, lastIndex is
        // the next index to return (negative when done), and expectedModCount holds the index last
        // returned, with -1 meaning remove is not allowed.
        this.kind = 0;

        this.collection = map;
        this.cursor = map.d;
        this.lastIndex = map.i();
        this.expectedModCount = -1;
    }

    @Override
    public final boolean hasNext() {

        switch (this.kind) {

            case     0:

                return this.lastIndex >= 0;

            default:

                return cursor != ((ModCountList) collection).size();

        }
    }

    @Override
    public final Object next() {

        switch (this.kind) {

            case     0:

                var values = (CompactHashMap2) collection;

                if (values.d != cursor) throw new ConcurrentModificationException();
                if (!hasNext()) throw new NoSuchElementException();
                // The returned slot is remembered so remove knows which entry to delete; the
                // following index comes from values.j.
                expectedModCount = lastIndex;
                final Object element = values.q()[lastIndex];
                lastIndex = values.j(lastIndex);

                return element;

            default:

                checkForComodification();
                // In list mode cursor is the next index and lastIndex the one just returned.
                final int i = cursor;
                lastIndex = i;
                cursor = i +  1;

                return ((ModCountList) collection).get(lastIndex);

        }
    }

    @Override
    public final void remove() {

        switch (this.kind) {

            case     0:

                var values = (CompactHashMap2) collection;

                if (values.d != cursor) throw new ConcurrentModificationException();

                SharedHelpers.checkNextCalled(expectedModCount >= 0);
                // cursor is raised by 32 before the removal, so the next call passes the d check
                // only if the removal changes values.d by that same amount.
                cursor += 32;
                values.remove(values.q()[expectedModCount]);
                lastIndex = values.a(lastIndex, expectedModCount);
                expectedModCount = -1;

                return;

            default:

                var collection = (ModCountList) this.collection;

                if (lastIndex < 0) throw new IllegalStateException();

                checkForComodification();

                try {

                    collection.remove(lastIndex);
                    // Stepping cursor back to the removed slot makes the element shifted into it
                    // come next, and the fresh count from ModCountList.b keeps this iterator's own
                    // removal from counting as a foreign change.
                    cursor = lastIndex;
                    lastIndex = -1;
                    expectedModCount = ModCountList.b(collection);

                } catch (IndexOutOfBoundsException e2) {

                    // A bad index here means the list shrank behind the iterator, so it is
                    // reported as concurrent modification.
                    throw new ConcurrentModificationException();
                }

        }
    }

    /**
     * lastIndex starts at -1 so that remove before next fails with IllegalStateException; cursor
     * starts at 0.
     */
    public CollectionIterator2(ModCountList list) {

        this.kind = 1;

        collection = list;
        lastIndex = -1;
        expectedModCount = ModCountList.a(list);
    }

    public void checkForComodification() {

        if (ModCountList.q((ModCountList) collection) != expectedModCount) throw new ConcurrentModificationException();
    }
}

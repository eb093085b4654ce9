/*
 * Fixed-size list view of the chars from start (inclusive) to end (exclusive) of a backing array
 * that is shared rather than copied. Reads and writes go straight to that array, so set changes
 * the array and every view over it. Searches run Chars.indexOf over the same range and shift hits
 * back to view indexes. subList makes a new view over the same array, and equality and hashing
 * follow the List contract element by element.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Chars;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.List;
import java.util.RandomAccess;

public final class CharArrayList extends AbstractList<Character> implements RandomAccess, Serializable {
    public final char[] array;
    public final int end;

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final int start;

    public CharArrayList(char[] array, int start, int end) {
        this.array = array;
        this.start = start;
        this.end = end;
    }

    @Override
    public int size() {
        return end - start;
    }


    @Override
    public boolean isEmpty() {
        // Returns false unconditionally, relying on every instance covering at least one char;
        // subList hands out Collections.emptyList for empty ranges instead of building an empty
        // view.
        return false;
    }


    @Override
    public Character get(int index) {
        Preconditions.checkElementIndex(index, size());
        return array[start + index];
    }


    @Override
    public boolean contains(Object target) {
        return (target instanceof Character)
                && Chars.indexOf(array, (Character) target, start, end) != -1;
    }


    @Override
    public int indexOf(Object target) {
        if (target instanceof Character) {
            int i = Chars.indexOf(array, (Character) target, start, end);
            if (i >= 0) {
                // Converts the array position back to a view index, e.g. start 3 and a hit at
                // array position 5 gives 2.
                return i - start;
            }
        }
        return -1;
    }


    @Override
    public int lastIndexOf(Object target) {
        if (target instanceof Character) {
            int i = Chars.lastIndexOf(array, (Character) target, start, end);
            if (i >= 0) {
                return i - start;
            }
        }
        return -1;
    }


    @Override
    public Character set(int index, Character element) {
        Preconditions.checkElementIndex(index, size());
        char oldValue = array[start + index];
        // Null is rejected by checkNotNull before unboxing; the old char is returned autoboxed.
        array[start + index] = Preconditions.checkNotNull(element);
        return oldValue;
    }


    @Override
    public List<Character> subList(int fromIndex, int toIndex) {
        Preconditions.checkPositionIndexes(fromIndex, toIndex, size());
        // Indexes are relative to this view, so nested views add onto start; e.g. start 2 with
        // subList(1, 3) covers array positions 3 and 4.
        return (fromIndex == toIndex)
                ? Collections.emptyList()
                : new CharArrayList(array, start + fromIndex, start + toIndex);
    }


    @Override
    public boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (object instanceof CharArrayList) {
            CharArrayList that = (CharArrayList) object;
            int size = size();
            if (that.size() != size) {
                return false;
            }
            for (int i = 0; i < size; i++) {
                // Fast path compares raw chars against another view; any other object falls back
                // to AbstractList's element-by-element comparison.
                if (array[start + i] != that.array[that.start + i]) {
                    return false;
                }
            }
            return true;
        }
        return super.equals(object);
    }


    @Override
    public int hashCode() {
        int result = 1;
        for (int i = start; i < end; i++) {
            // Same 31-based formula as List.hashCode, since a Character hashes to its char value,
            // so equal lists hash alike.
            result = 31 * result + array[i];
        }
        return result;
    }


    @Override
    public String toString() {
        // Capacity allows three chars per element for the char plus separator; reading
        // array[start] requires a non-empty view.
        StringBuilder builder = new StringBuilder(size() * 3);
        builder.append('[').append(array[start]);
        for (int i = start + 1; i < end; i++) {
            builder.append(", ").append(array[i]);
        }
        return builder.append(']').toString();
    }
}

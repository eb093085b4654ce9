/*
 * Presents the slice values[start, end) of a double array as a fixed-size List of Double without
 * copying it: get boxes on read, set writes straight into the array, and subList returns a new
 * view over the same array. Holders of the same array therefore see each other's writes. Size is
 * end minus start, and the slice is kept non-empty, since an empty sublist comes back as the
 * shared empty list instead. The j$ overrides route stream, spliterator and default-method calls
 * through the j$ library so both the java.util and j$ List interfaces are served.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.primitives.Doubles;

import j$.lang.Iterable$_CC;
import j$.util.Collection$_CC;
import j$.util.List;
import j$.util.List$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.Spliterators;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Collections;
import java.util.Comparator;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public final class DoubleArrayList extends AbstractList implements RandomAccess, Serializable, List {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    /**
     * Exclusive upper bound into values.
     */
    public final int end;
    /**
     * Inclusive lower bound into values; list index i maps to values[start + i].
     */
    public final int start;
    public final double[] values;

    public DoubleArrayList(double[] values, int start, int end) {
        this.values = values;
        this.start = start;
        this.end = end;
    }

    @Override
    public j$.util.stream.Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public j$.util.stream.Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }

    @Override
    public final boolean contains(Object obj) {
        // Doubles.indexOf compares with ==, so a NaN argument is never found and 0.0 matches -0.0;
        // arguments that are not Double, Integer included, give false.
        return (obj instanceof Double) && Doubles.indexOf(this.values, ((Double) obj).doubleValue(), this.start, this.end) != -1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Other List types fall back to AbstractList's element-by-element comparison; two
        // DoubleArrayLists are compared directly on their slices.
        if (!(obj instanceof DoubleArrayList)) {
            return super.equals(obj);
        }
        DoubleArrayList doubleArrayList = (DoubleArrayList) obj;
        int size = size();
        if (doubleArrayList.size() != size) {
            return false;
        }
        for (int i = 0; i < size; i++) {
            // Compares raw doubles, matching the == behaviour of contains rather than
            // Double.equals.
            if (this.values[this.start + i] != doubleArrayList.values[doubleArrayList.start + i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    @Override
    public final Object get(int i) {
        // The index is checked against the slice size, not the array length, so reads outside the
        // slice throw IndexOutOfBoundsException.
        Preconditions.checkElementIndex(i, size());
        return Double.valueOf(this.values[this.start + i]);
    }

    @Override
    public final int hashCode() {
        // Follows the List hash formula, hashing each element as Double.hashCode would, so the
        // result equals that of an ArrayList holding the same Doubles.
        int i = 1;
        for (int i2 = this.start; i2 < this.end; i2++) {
            long doubleToLongBits = Double.doubleToLongBits(this.values[i2]);
            i = (i * 31) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        }
        return i;
    }

    @Override
    public final int indexOf(Object obj) {
        if (obj instanceof Double) {
            int indexOf = Doubles.indexOf(this.values, ((Double) obj).doubleValue(), this.start, this.end);
            if (indexOf >= 0) {
                // Converts the array index back to a list index; with start 2 and a match at
                // values[4], the result is 2.
                return indexOf - this.start;
            }
        }
        return -1;
    }

    @Override
    public final boolean isEmpty() {
        // Always false, relying on the non-empty rule.
        return false;
    }

    @Override
    public final int lastIndexOf(Object obj) {
        if (obj instanceof Double) {
            int lastIndexOf = Doubles.lastIndexOf(this.values, ((Double) obj).doubleValue(), this.start, this.end);
            if (lastIndexOf >= 0) {
                return lastIndexOf - this.start;
            }
        }
        return -1;
    }

    @Override
    public Stream parallelStream() {
        return Stream$Wrapper.convert(parallelStream_2());
    }

    @Override
    public boolean removeIf(Predicate predicate) {
        return Collection$_CC.$default$removeIf(this, predicate);
    }

    @Override
    public void replaceAll(UnaryOperator unaryOperator) {
        List$_CC.$default$replaceAll(this, unaryOperator);
    }

    @Override
    public final Object set(int i, Object obj) {
        // A non-Double throws ClassCastException here, and a null passes the cast but fails
        // checkNotNull before the write, so the array is left unchanged in both cases.
        Double d = (Double) obj;
        Preconditions.checkElementIndex(i, size());
        double[] array = this.values;
        int i2 = this.start + i;
        double d2 = array[i2];
        array[i2] = Preconditions.checkNotNull(d).doubleValue();
        return Double.valueOf(d2);
    }

    @Override
    public final int size() {
        return this.end - this.start;
    }

    @Override
    public void sort(Comparator comparator) {
        List$_CC.$default$sort(this, comparator);
    }

    @Override
    public Spliterator spliterator() {
        return Spliterator$Wrapper.convert(spliterator_2());
    }

    @Override
    public Stream stream() {
        return Stream$Wrapper.convert(stream_2());
    }

    @Override
    public final java.util.List subList(int i, int i2) {
        // Bounds are list positions; on a view with start 2, subList(1, 3) yields a view over
        // values[3, 5).
        Preconditions.checkPositionIndexes(i, i2, size());
        if (i == i2) {
            // Equal bounds give the shared immutable empty list, which keeps every DoubleArrayList
            // non-empty.
            return Collections.EMPTY_LIST;
        }
        double[] array = this.values;
        int i3 = this.start;
        return new DoubleArrayList(array, i + i3, i3 + i2);
    }

    @Override
    public Object[] toArray(IntFunction intFunction) {
        return Collection$_CC.$default$toArray(this, intFunction);
    }

    @Override
    public final String toString() {
        // Preallocates about 12 characters per element.
        StringBuilder sb = new StringBuilder(size() * 12);
        sb.append('[');
        // The first element is written before the loop so separators go only between elements;
        // this read needs start < end.
        sb.append(this.values[this.start]);
        int i = this.start;
        while (true) {
            i++;
            if (i >= this.end) {
                sb.append(']');
                return sb.toString();
            }
            sb.append(", ");
            sb.append(this.values[i]);
        }
    }

    @Override
    public final j$.util.Spliterator spliterator_2() {
        // Passes 0 as extra characteristics; Spliterators.spliterator adds its own SIZED and
        // SUBSIZED flags for array ranges.
        return Spliterators.spliterator(this.values, this.start, this.end, 0);
    }
}

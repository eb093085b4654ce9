/*
 * Exposes an ImmutableDoubleArray as a List of boxed Double values. Lookups, size, subList,
 * hashCode and toString go to the array, while streams, spliterators and the default collection
 * methods go through the j$ helper classes. The _2 methods return j$ types, which the plain
 * methods convert back with the Wrapper classes.
 */
package unnamed;

import com.google.common.primitives.ImmutableDoubleArray;

import j$.lang.Iterable$_CC;
import j$.util.Collection$_CC;
import j$.util.List;
import j$.util.List$_CC;
import j$.util.Spliterator$Wrapper;
import j$.util.stream.Stream$Wrapper;

import java.io.Serializable;
import java.util.AbstractList;
import java.util.Comparator;
import java.util.RandomAccess;
import java.util.Spliterator;
import java.util.function.Consumer;
import java.util.function.IntFunction;
import java.util.function.Predicate;
import java.util.function.UnaryOperator;
import java.util.stream.Stream;

public final class DoubleArrayAsList extends AbstractList<Double>
        implements RandomAccess, Serializable, List {
    public final ImmutableDoubleArray doubles;

    public DoubleArrayAsList(ImmutableDoubleArray doubles) {
        this.doubles = doubles;
    }

    @Override
    public boolean contains(Object target) {
        return indexOf(target) >= 0;
    }

    @Override
    public int indexOf(Object target) {
        // Only Double targets are searched, so contains(1) with an Integer is false even when 1.0
        // is present.
        return target instanceof Double ? doubles.indexOf((Double) target) : -1;
    }

    @Override
    public int lastIndexOf(Object target) {
        return target instanceof Double ? doubles.lastIndexOf((Double) target) : -1;
    }

    @Override
    public Double get(int index) {
        return doubles.get(index);
    }

    @Override
    public java.util.List<Double> subList(int fromIndex, int toIndex) {
        return doubles.subArray(fromIndex, toIndex).asList();
    }

    @Override
    public boolean equals(Object object) {
        // Two lists of this class compare their arrays directly, without boxing each element.
        if (object instanceof DoubleArrayAsList) {
            DoubleArrayAsList that = (DoubleArrayAsList) object;
            return this.doubles.equals(that.doubles);
        }
        if (!(object instanceof java.util.List)) {
            return false;
        }
        // Any other List matches only if it has the same size and each element is a Double equal
        // to the value at the same position. For example, [1.0, 2.0] equals Arrays.asList(1.0,
        // 2.0) but not Arrays.asList(1, 2), whose elements are Integers.
        java.util.List<?> that = (java.util.List<?>) object;
        if (this.size() != that.size()) {
            return false;
        }
        // The values start at doubles.start within doubles.array rather than at 0, and i advances
        // in step with the other list's iterator.
        int i = doubles.start;
        for (Object element : that) {
            if (!(element instanceof Double)
                    || !ImmutableDoubleArray.areEqual(doubles.array[i++], (Double) element)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return doubles.hashCode();
    }

    @Override
    public int size() {
        return doubles.length();
    }

    @Override
    public String toString() {
        return doubles.toString();
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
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
    public void replaceAll(UnaryOperator operator) {
        List$_CC.$default$replaceAll(this, operator);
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
    public Object[] toArray(IntFunction function) {
        return Collection$_CC.$default$toArray(this, function);
    }

    @Override
    public j$.util.stream.Stream parallelStream_2() {
        return Collection$_CC.$default$parallelStream(this);
    }

    @Override
    public final j$.util.Spliterator spliterator_2() {
        // The spliterator comes from the array itself rather than from a default over the list.
        return doubles.spliterator();
    }

    @Override
    public j$.util.stream.Stream stream_2() {
        return Collection$_CC.$default$stream(this);
    }
}

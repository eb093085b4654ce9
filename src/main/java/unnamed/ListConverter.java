/*
 * Acts as a single java.util.function.Function whose apply behaviour is chosen by kind. Cases 0 to
 * 3 wrap a String, Boolean, Long or Double into a value object. Several cases read a value field
 * from an attribute or descriptor. Most kinds from 11 upward finish a Guava immutable builder or
 * copy a mutable collection into its immutable Guava form. andThen and compose delegate to the j$
 * Function$_CC helpers.
 */
package unnamed;

import com.google.common.collect.Comparators;
import com.google.common.collect.ImmutableBiMap;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableListMultimap;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableMultiset;
import com.google.common.collect.ImmutableRangeMap;
import com.google.common.collect.ImmutableRangeSet;
import com.google.common.collect.ImmutableSet;
import com.google.common.collect.ImmutableSetMultimap;
import com.google.common.collect.ImmutableSortedMap;
import com.google.common.collect.ImmutableSortedSet;
import com.google.common.collect.ListMultimap;
import com.google.common.collect.Multiset;
import com.google.common.collect.SetMultimap;

import j$.util.Optional;
import j$.util.function.Function$_CC;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.LinkedHashMap;
import java.util.TreeMap;
import java.util.function.Function;

import org.apache.commons.io.ByteOrderMark;
import org.apache.commons.io.output.BrokenOutputStream;

public final class ListConverter implements Function {
    /**
     * Values 0 to 28 select a case, and any other value, negatives included, falls to the default
     * branch, which expects an Optional.
     */
    public final int kind;

    @Override
    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }

    public ListConverter(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                // The string is converted with StringEncoder.toUtf8Bytes, and the resulting bytes
                // are wrapped together with the constant 1.
                return new ByteValue(StringEncoder.toUtf8Bytes((String) obj), 1);
            case 1:
                return new BooleanValue(((Boolean) obj).booleanValue());
            case 2:
                return new LongValue(((Long) obj).longValue());
            case 3:
                return new DoubleValue(((Double) obj).doubleValue());
            case 4:
                return ErrorMapper2.map((BodyValue) obj);
            case 5:
                return ((TypedAttribute) obj).value;
            case 6:
                return ((ValueAttribute) obj).value;
            case 7:
                // Returns the byte order mark's length, boxed as an Integer.
                return Integer.valueOf(((ByteOrderMark) obj).length());
            case 8:
                return BrokenOutputStream.h((String) obj);
            case 9:
                return ((StreamDescriptor) obj).value;
            case 10:
                return StreamDescriptorHelper.streamDescriptors((StreamDescriptor) obj);
            case 11:
                // buildOrThrow, used in cases 11, 22 and 27, throws IllegalArgumentException if
                // the builder saw duplicate keys.
                return ((ImmutableBiMap.Builder) obj).buildOrThrow();
            case 12:
                // A null enumValues yields an empty set. Otherwise the set is copied and the field
                // is cleared, so applying this case twice to the same accumulator returns the
                // contents first and an empty set second.
                EnumSetCollectors enumSetCollectors = (EnumSetCollectors) obj;
                EnumSet enumSet = enumSetCollectors.enumValues;
                if (enumSet == null) {
                    return ImmutableSet.of();
                }
                ImmutableSet copyOf = EnumSetCopier.copyOf(enumSet);
                enumSetCollectors.enumValues = null;
                return copyOf;
            case 13:
                return ((ImmutableRangeSet.Builder) obj).build();
            case 14:
                return ((ImmutableList.Builder) obj).build();
            case 15:
                return ((ImmutableSet.Builder) obj).build();
            case 16:
                // Cases 16, 17, 19, 20 and 26 copy mutable collections. copyOfSorted keeps the
                // TreeMap's ordering, and ImmutableMap.copyOf keeps the LinkedHashMap's iteration
                // order.
                return ImmutableListMultimap.copyOf((ListMultimap) obj);
            case 17:
                return ImmutableMultiset.copyFromEntries(((Multiset) obj).entrySet());
            case 18:
                return ((ImmutableRangeMap.Builder) obj).build();
            case 19:
                return ImmutableSetMultimap.copyOf((SetMultimap) obj);
            case 20:
                return ImmutableSortedMap.copyOfSorted((TreeMap) obj);
            case 21:
                BinaryOperatorAdapter binaryOperatorAdapter = (BinaryOperatorAdapter) obj;
                EnumMap enumMap = binaryOperatorAdapter.map;
                // A null map yields an empty ImmutableMap; otherwise the EnumMap is passed to
                // n0.e.
                return enumMap == null ? ImmutableMap.of() : com.google.common.collect.n0.e(enumMap);
            case 22:
                return ((ImmutableMap.Builder) obj).buildOrThrow();
            case 23:
                return ((ImmutableSortedSet.Builder) obj).build();
            case 24:
                return ((ImmutableListMultimap.Builder) obj).build();
            case 25:
                return ((ImmutableSetMultimap.Builder) obj).build();
            case 26:
                return ImmutableMap.copyOf((LinkedHashMap) obj);
            case 27:
                return ((ImmutableSortedMap.Builder) obj).buildOrThrow();
            case 28:
                return ((ResultHolder) obj).build();
            default:
                // The input must be a j$.util.Optional rather than java.util.Optional, or the cast
                // throws ClassCastException.
                return Comparators.a((Optional) obj);
        }
    }
}

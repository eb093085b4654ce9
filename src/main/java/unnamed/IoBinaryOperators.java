package unnamed;

import j$.util.Objects;

import java.io.IOException;
import java.util.function.BinaryOperator;

import org.apache.commons.io.function.IOBinaryOperator;
import org.apache.commons.io.function.IOComparator;
import org.apache.commons.io.function.Uncheck;

public abstract class IoBinaryOperators {
    /**
     * Converts from IOBinaryOperator to BinaryOperator.
     *
     * @param <T>      the type of the operand and result of the operator
     * @param operator An instance of IOBinaryOperator.
     * @return A non-IO wrapper for argument operator.
     */
    public static <T> BinaryOperator<T> toBinaryOperator(final IOBinaryOperator<T> operator) {
        // The returned operator does not declare IOException; Uncheck rethrows it as an
        // UncheckedIOException.
        return (t, u) -> applyBinary(operator, t, u);
    }

    public static <T> T applyBinary(final IOBinaryOperator<T> operator, final T left, final T right) {
        return Uncheck.apply(operator, left, right);
    }

    /**
     * On a tie, where compare returns 0, the first argument a is returned.
     */
    public static <T> T maxBy(final IOComparator<T> comparator, final T a, final T b) throws IOException {
        return comparator.compare(a, b) >= 0 ? a : b;
    }

    /**
     * On a tie the first argument a is returned here too, so min and max agree for equal elements.
     */
    public static <T> T minBy(final IOComparator<T> comparator, final T a, final T b) throws IOException {
        return comparator.compare(a, b) <= 0 ? a : b;
    }

    /**
     * Returns a {@link IOBinaryOperator} which returns the lesser of two elements according to the specified {@code IOComparator}.
     *
     * @param <T>        the type of the input arguments of the comparator
     * @param comparator a {@code IOComparator} for comparing the two values
     * @return a {@code IOBinaryOperator} which returns the lesser of its operands, according to the supplied {@code IOComparator}
     * @throws NullPointerException if the argument is null
     */
    public static <T> IOBinaryOperator<T> minOperator(final IOComparator<? super T> comparator) {
        // Checking here makes a null comparator fail when the operator is built rather than on
        // first use.
        Objects.requireNonNull(comparator);
        return new ComparatorBinaryOperator(comparator, 0);
    }

    /**
     * Returns a {@link IOBinaryOperator} which returns the greater of two elements according to the specified {@code IOComparator}.
     *
     * @param <T>        the type of the input arguments of the comparator
     * @param comparator a {@code IOComparator} for comparing the two values
     * @return a {@code IOBinaryOperator} which returns the greater of its operands, according to the supplied {@code IOComparator}
     * @throws NullPointerException if the argument is null
     */
    public static <T> IOBinaryOperator<T> maxOperator(final IOComparator<? super T> comparator) {
        Objects.requireNonNull(comparator);
        // The trailing int is 1 here and 0 in minOperator; it is the only difference between the
        // two.
        return new ComparatorBinaryOperator(comparator, 1);
    }
}

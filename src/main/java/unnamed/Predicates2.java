package unnamed;

import androidx.core.util.Predicate;

import j$.util.Objects;

/**
 * A helper class for {@link androidx.core.util.Predicate}s
 */
public abstract class Predicates2 {
    /**
     * Returns whether {@code a} equals {@code b}; {@code a} must not be null.
     */
    public static boolean objectsEqual(Object a, Object b) {
        // Throws NullPointerException when a is null; b may be null.
        return a.equals(b);
    }

    public static Predicate wrap(Predicate that) {
        return new TaggedPredicate(that, 3);
    }

    /**
     * Combines two predicates; {@code second} must not be null.
     */
    public static Predicate and(Predicate first, Predicate second) {
        // Only second is checked here; a null first is not rejected at this point.
        Objects.requireNonNull(second);
        return new CombinedPredicate(first, second, 1);
    }

    /**
     * Returns the negated result of testing {@code x}.
     */
    public static boolean testNot(Predicate first, Object x) {
        return !first.test(x);
    }

    /**
     * Returns <code>true</code> if both predicates accept {@code x}.
     */
    public static boolean testAnd(Predicate first, Predicate second, Object x) {
        // Short-circuits: second is not tested when first rejects x.
        return first.test(x) && second.test(x);
    }

    /**
     * Returns <code>true</code> if either predicate accepts {@code x}.
     */
    public static boolean testOr(Predicate first, Predicate second, Object x) {
        // Short-circuits: second is not tested when first accepts x.
        return first.test(x) || second.test(x);
    }

    /**
     * Returns whether {@code a} is null.
     */
    public static boolean isNull(Object a) {
        return Objects.isNull(a);
    }

    /**
     * Returns the negation of {@code target}.
     */
    public static Predicate not(Predicate target) {
        Objects.requireNonNull(target);
        // Throws NullPointerException for a null target before negate is reached.
        return target.negate();
    }

    /**
     * Returns a predicate that tests against {@code target}; a null target gets its own predicate.
     */
    public static Predicate isEqualTo(Object target) {
        // A null target cannot have equals called on it, so it gets a separate predicate.
        return (target == null) ? new CodedPredicate(11) : new TaggedPredicate(target, 2);
    }

    /**
     * Combines two predicates; {@code second} must not be null.
     */
    public static Predicate or(Predicate first, Predicate second) {
        // Only second is checked here; a null first is not rejected at this point.
        Objects.requireNonNull(second);
        return new CombinedPredicate(first, second, 0);
    }
}

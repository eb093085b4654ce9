/*
 * Models a boundary just above one endpoint. Values strictly greater than the endpoint lie beyond
 * it. It reads as an open lower bound or a closed upper bound. Over a discrete domain it can move
 * to the domain's next value, so the same set can be written with a different bound type.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.BoundType;
import com.google.common.collect.DiscreteDomain;
import com.google.common.collect.Range;

public final class AboveCut extends s62 {

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;

    /**
     * The endpoint must not be null, because checkNotNull throws NullPointerException before the
     * super constructor stores it.
     */
    public AboveCut(Comparable endpoint) {
        super(Preconditions.checkNotNull(endpoint));
    }

    /**
     * Compares the endpoint against the value, so with endpoint 5 the value 5 gives false and 6
     * gives true.
     */
    @Override
    public final boolean i(Comparable value) {
        return Range.compareOrThrow(a, value) < 0;
    }

    @Override
    public final BoundType l() {
        return BoundType.OPEN;
    }

    @Override
    public final BoundType m() {
        return BoundType.CLOSED;
    }

    /**
     * A closed lower bound cannot include the endpoint, so it shifts to the next value: with
     * integers, endpoint 5 gives a cut at 6. When the endpoint has no successor, q62.b is
     * returned. An open bound keeps this cut unchanged.
     */
    @Override
    public final s62 n(BoundType boundType, DiscreteDomain domain) {
        switch (boundType) {
            case CLOSED:
                Comparable next = domain.next(a);
                return (next == null) ? q62.b : s62.a(next);

            case OPEN:
                return this;

            default:
                throw new AssertionError();
        }
    }

    /**
     * Mirror of n: the closed case keeps this cut, while the open case shifts to the next value,
     * or to o62.b when none exists.
     */
    @Override
    public final s62 o(BoundType boundType, DiscreteDomain domain) {
        switch (boundType) {
            case CLOSED:
                return this;

            case OPEN:
                Comparable next = domain.next(a);
                return (next == null) ? o62.b : s62.a(next);

            default:
                throw new AssertionError();
        }
    }

    /**
     * For endpoint 5 this writes "(5", and e below writes "5]".
     */
    @Override
    public final void d(StringBuilder sb) {
        sb.append('(').append(a);
    }

    @Override
    public final void e(StringBuilder sb) {
        sb.append(a).append(']');
    }

    @Override
    public final Comparable h(DiscreteDomain domain) {
        return a;
    }

    /**
     * Null when DiscreteDomain.next finds no value after the endpoint.
     */
    @Override
    public final Comparable j(DiscreteDomain domain) {
        return domain.next(a);
    }

    @Override
    public final s62 b(DiscreteDomain domain) {
        Comparable next = domain.next(a);
        return (next != null) ? s62.a(next) : o62.b;
    }

    /**
     * Bitwise complement of the endpoint's hash, so a hash of 0 becomes -1.
     */
    @Override
    public final int hashCode() {
        return ~a.hashCode(); // invert bits
    }

    @Override
    public final String toString() {
        return "/" + a + "\\";
    }
}

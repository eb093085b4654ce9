/*
 * Orders values with nulls before all non-nulls and defers every non-null pair to the wrapped
 * ordering. Equality and hashing follow the delegate, and the view methods rewrap rather than
 * stack: nullsFirst returns itself, nullsLast asks the delegate directly, and reverse yields the
 * reversed delegate with nulls last.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.Ordering;

import java.io.Serializable;

public final class NullsFirstOrdering extends Ordering implements Serializable {

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final Ordering delegate;

    public NullsFirstOrdering(Ordering ordering) {
        this.delegate = ordering;
    }

    @Override
    public final int compare(Object left, Object right) {
        // The identity check runs first so two nulls compare as 0; compare(null, "a") then gives
        // -1 and compare("a", null) gives 1.
        if (left == right) {
            return 0;
        }
        if (left == null) {
            return -1;
        }
        if (right == null) {
            return 1;
        }
        return this.delegate.compare(left, right);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof NullsFirstOrdering) {
            return this.delegate.equals(((NullsFirstOrdering) obj).delegate);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // XOR with the constant keeps this hash apart from the delegate's own hash.
        return this.delegate.hashCode() ^ 957692532;
    }

    @Override
    public final Ordering nullsFirst() {
        return this;
    }

    @Override
    public final Ordering nullsLast() {
        return this.delegate.nullsLast();
    }

    @Override
    public final Ordering reverse() {
        return this.delegate.reverse().nullsLast();
    }

    @Override
    public final String toString() {
        return this.delegate + ".nullsFirst()";
    }
}

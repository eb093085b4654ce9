/*
 * Composes a Function with a Predicate: apply maps the input through the function and tests the
 * result. equals, hashCode and toString all use both parts, so two instances built from equal
 * parts act as equal keys in sets and maps.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Function;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import java.io.Serializable;

public final class FunctionPredicate implements Predicate, Serializable {

    @Override
    public final boolean apply(final Object object)
    {
        // For example, with a length function and an is-even predicate, "ab" maps to 2 and yields
        // true.
        return this.predicate.apply(this.function.apply(object));
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (obj instanceof FunctionPredicate)
        {
            final FunctionPredicate that = (FunctionPredicate) obj;
            return this.function.equals(that.function) && this.predicate.equals(that.predicate);
        }
        return false;
    }

    @Override
    public final int hashCode()
    {
        // XOR combines the two hashes; equal instances have equal parts, so they get equal hashes.
        final int hashCode = this.function.hashCode();
        return hashCode ^ this.predicate.hashCode();
    }

    public final Predicate predicate;
    public final Function function;

    // constructor

    public FunctionPredicate(final Predicate predicate, final Function function)
    {
        // A null part fails here through checkNotNull, so apply, equals and hashCode always work
        // with non-null fields.
        this.predicate = Preconditions.checkNotNull(predicate);
        this.function = Preconditions.checkNotNull(function);
    }

    @Override
    public final String toString()
    {
        final String function = this.function.toString();
        // Renders as predicate(function), e.g. isEven(length).
        return this.predicate + "(" + function + ")";
    }

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0L;
}

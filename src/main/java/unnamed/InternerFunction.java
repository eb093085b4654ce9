/*
 * Exposes an Interner as a Guava Function whose apply returns the interner's canonical instance
 * for its argument. Equality and hash both come from the wrapped interner, so two wrappers of the
 * same interner act as the same key.
 */
package unnamed;

import com.google.common.base.Function;
import com.google.common.collect.Interner;

public final class InternerFunction implements Function {
    public final Interner interner;

    public InternerFunction(Interner interner) {
        this.interner = interner;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InternerFunction) {
            return this.interner.equals(((InternerFunction) obj).interner);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.interner.hashCode();
    }

    @Override
    public final Object apply(Object obj) {
        return this.interner.intern(obj);
    }
}

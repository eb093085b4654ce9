package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.base.Predicate;

import java.io.Serializable;

public final class InstanceOfPredicate implements Predicate, Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0L;
    public final Class<?> type;

    public InstanceOfPredicate(Class<?> type) {
        this.type = Preconditions.checkNotNull(type);
    }

    @Override
    public final boolean apply(Object o) {
        // isInstance is false for null and true for subclasses; for example, an Integer passes for
        // Number.class.
        return this.type.isInstance(o);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof InstanceOfPredicate) {
            // Classes are compared with ==, since a loaded class is a single object.
            return this.type == ((InstanceOfPredicate) obj).type;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("Predicates.instanceOf(");
        return JsonAdapterHelper.appendClassName(this.type, stringBuilder, ")");
    }
}

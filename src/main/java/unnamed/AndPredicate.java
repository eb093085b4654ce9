/*
 * Combines a list of Guava predicates with logical AND, with equality, hashing and string form all
 * based on that list.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Predicate;
import com.google.common.base.Predicates;

import java.io.Serializable;
import java.util.List;

public final class AndPredicate<T> implements Predicate<T>, Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    /**
     * Stored as passed, not copied, so later changes to that list change what apply tests.
     */
    public final List<? extends Predicate<? super T>> predicates;

    public AndPredicate(List<? extends Predicate<? super T>> list) {
        this.predicates = list;
    }

    @Override // com.google.common.base.Predicate
    public final boolean apply(T t) {
        // Tests in list order and stops at the first false, so later predicates are not called; an
        // empty list yields true.
        int i = 0;
        while (i < this.predicates.size()) {
            if (!this.predicates.get(i).apply(t)) {
                return false;
            }
            i++;
        }
        return true;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj instanceof AndPredicate) {
            return this.predicates.equals(((AndPredicate) obj).predicates);
        }
        return false;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Adds a fixed constant to the list's hash, keeping hashes equal whenever equals holds
        // while differing from the bare list's hash.
        return this.predicates.hashCode() + 306654252;
    }

    @Override // java.lang.Object
    public final String toString() {
        return Predicates.toStringHelper("and", this.predicates);
    }
}

/*
 * Iterates an Iterable of Optionals and yields only the present values, skipping absent ones. For
 * of(1), absent, of(2) it yields 1 then 2.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.util.Iterator;

public final class PresentValueIterator extends AbstractIterator2 {
    public final Iterable source;
    public final Iterator iterator;
    public PresentValueIterator(Iterable iterable) {
        this.source = iterable;
        Iterator it = iterable.iterator();
        Preconditions.checkNotNull(it);
        this.iterator = it;
    }
    @Override
    public final Object computeNext() {
        while (true) {
            Iterator it = this.iterator;
            if (!it.hasNext()) {
                // With the source exhausted, state becomes 3 and null is returned in place of an
                // element.
                this.state = 3;
                return null;
            }
            // A non-Optional element throws ClassCastException, and a null element throws
            // NullPointerException.
            Optional optional = (Optional) it.next();
            if (optional.isPresent()) {
                return optional.get();
            }
        }
    }
}

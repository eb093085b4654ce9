/*
 * Presents a wrapped collection as a Set whose equals and hashCode follow Guava's Set contract: it
 * is equal to any Set with the same elements.
 */
package unnamed;

import com.google.common.collect.Sets;

import java.util.Collection;
import java.util.Set;

public final class CollectionSetView extends CollectionWrapper implements Set {
    public CollectionSetView(Collection delegate) {
        super(delegate);
    }

    @Override
    public final boolean equals(Object object) {
        return Sets.equalsImpl(this, object);
    }

    @Override
    public final int hashCode() {
        return Sets.hashCodeImpl(this);
    }
}

/*
 * Exposes an ImmutableMapBase's entries as a set. Both the backing map and the iterator are taken
 * from that one field, and serialization replacement is left to the superclass.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.UnmodifiableIterator;

/** Entry set view backed by an {@link ImmutableMap}. */
@SuppressWarnings("rawtypes")
public final class ImmutableMapView extends MapBackedEntrySet {
    public final ImmutableMapBase mapEntries;

    public ImmutableMapView(ImmutableMapBase mapEntries) {
        this.mapEntries = mapEntries;
    }

    /**
     * Returns the field as an ImmutableMap, which the return type requires ImmutableMapBase to be.
     */
    @Override
    public final ImmutableMap backingMap() {
        return mapEntries;
    }

    @Override
    public final UnmodifiableIterator iterator() {
        return mapEntries.entryIterator();
    }

    /**
     * The body only calls super; this override just carries the J2kt and GWT annotations.
     */
    @J2ktIncompatible
    @GwtIncompatible // serialization
    @Override
    public Object writeReplace() {
        return super.writeReplace();
    }
}

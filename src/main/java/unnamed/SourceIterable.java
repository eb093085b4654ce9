/*
 * Provides an Iterable over one of two source types chosen by kind. Kind 0 iterates a Kotlin
 * Sequence; any other kind wraps an ElementSource in an ElementSourceIterator. Each call to
 * iterator() asks the source again.
 */
package unnamed;

import java.util.Iterator;

import kotlin.sequences.Sequence;

public final class SourceIterable implements Iterable, KMappedMarker {
    public final int kind;
    public final Object source;

    public SourceIterable(Object source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Iterator iterator() {
        switch (kind) {
            case 0:
                return ((Sequence) source).iterator();
            default:
                return new ElementSourceIterator((ElementSource) source);
        }
    }
}

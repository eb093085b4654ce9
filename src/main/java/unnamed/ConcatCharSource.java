/*
 * Presents an ordered Iterable of CharSource objects as one Guava CharSource whose content is
 * theirs joined end to end. Every query walks the iterable afresh, so it must be re-iterable and
 * hold only CharSource elements.
 */
package unnamed;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.io.CharSource;

import java.io.IOException;
import java.io.Reader;
import java.util.Iterator;

public final class ConcatCharSource extends CharSource {
    public final Iterable sources;

    public ConcatCharSource(Iterable iterable) {
        this.sources = (Iterable) Preconditions.checkNotNull(iterable);
    }

    /**
     * True when every source is empty, including when there are none; stops at the first non-empty
     * source.
     */
    @Override // com.google.common.io.CharSource
    public final boolean isEmpty() throws IOException {
        Iterator it = this.sources.iterator();
        while (it.hasNext()) {
            if (!((CharSource) it.next()).isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sums each source's length(), which may read through that source; an empty iterable gives 0.
     */
    @Override // com.google.common.io.CharSource
    public final long length() throws IOException {
        Iterator it = this.sources.iterator();
        long total = 0;
        while (it.hasNext()) {
            total += ((CharSource) it.next()).length();
        }
        return total;
    }

    /**
     * Absent as soon as any source cannot report its length without reading; otherwise the sum,
     * which is 0 for no sources.
     */
    @Override // com.google.common.io.CharSource
    public final Optional lengthIfKnown() {
        Iterator it = this.sources.iterator();
        long total = 0;
        while (it.hasNext()) {
            Optional<Long> lengthIfKnown = ((CharSource) it.next()).lengthIfKnown();
            if (!lengthIfKnown.isPresent()) {
                return Optional.absent();
            }
            total += lengthIfKnown.get().longValue();
        }
        return Optional.of(Long.valueOf(total));
    }

    /**
     * Each call starts a new iterator, so each reader begins at the first source.
     */
    @Override // com.google.common.io.CharSource
    public final Reader openStream() throws IOException {
        return new ConcatenatingReader(this.sources.iterator());
    }

    @Override
    public final String toString() {
        return "CharSource.concat(" + this.sources + ")";
    }
}

/*
 * Holds a list of entries, which the constructor here always sets to the shared empty list, and
 * bases equality and hashing on that list.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ArrayBasedTraceState {
    public final List entries;

    public ArrayBasedTraceState() {
        List list = Collections.EMPTY_LIST;
        if (list != null) {
            this.entries = list;
            return;
        }
        throw new NullPointerException("Null entries");
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ArrayBasedTraceState)) {
            return false;
        }
        return this.entries.equals(((ArrayBasedTraceState) obj).entries);
    }

    @Override
    public final int hashCode() {
        // Mixes the list hash with 1000003. An empty list hashes to 1, so the result is 1 ^
        // 1000003 = 1000002.
        return this.entries.hashCode() ^ 1000003;
    }

    @Override
    public final String toString() {
        StringBuilder inLine = new StringBuilder("ArrayBasedTraceState{entries=");
        return RxUtil.appendList("}", Collections.EMPTY_LIST, inLine);
    }
}

/*
 * Wraps a map entry whose stored value is a LazyField, so readers see the field's value instead of
 * the LazyField itself. The entry field has no constructor and must be assigned before any method
 * is called.
 */
package unnamed;

import com.google.crypto.tink.shaded.protobuf.LazyField;
import com.google.crypto.tink.shaded.protobuf.MessageLite;

import java.util.Map;

public final class LazyMapEntry implements Map.Entry {
    public Map.Entry entry;

    @Override
    public final Object getKey() {
        return this.entry.getKey();
    }

    @Override
    public final Object getValue() {
        LazyField lazyField = (LazyField) this.entry.getValue();
        if (lazyField == null) {
            return null;
        }
        return lazyField.getValue();
    }

    @Override
    public final Object setValue(Object obj) {
        // Only MessageLite values are accepted, and the result is whatever LazyField.setValue
        // returns.
        if (obj instanceof MessageLite) {
            return ((LazyField) this.entry.getValue()).setValue((MessageLite) obj);
        }
        throw new IllegalArgumentException("LazyField now only used for MessageSet, and the value of MessageSet must be an instance of MessageLite");
    }
}

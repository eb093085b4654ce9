/*
 * Serialized form standing in for a map's entry set: only the map is written, and after
 * deserialization readResolve puts map.entrySet() in place of this object.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableMap;

import java.io.Serializable;

public final class EntrySetSerialized implements Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;

    public final ImmutableMap map;

    public EntrySetSerialized(ImmutableMap map) {
        this.map = map;
    }

    public Object readResolve() {
        return map.entrySet();
    }
}

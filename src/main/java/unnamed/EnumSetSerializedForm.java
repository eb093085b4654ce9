/*
 * Carries an EnumSet through Java serialization. On deserialization, readResolve replaces this
 * object with a FrozenEnumSet.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;

import java.io.Serializable;
import java.util.EnumSet;

public final class EnumSetSerializedForm implements Serializable {
    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0L;
    public final EnumSet elements;

    public EnumSetSerializedForm(EnumSet e) {
        this.elements = e;
    }

    public Object readResolve() {
        // The clone keeps the new set from sharing the deserialized EnumSet instance.
        return new FrozenEnumSet(this.elements.clone());
    }
}

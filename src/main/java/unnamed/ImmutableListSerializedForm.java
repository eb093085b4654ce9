/*
 * Serialized form of an immutable list that keeps only the element array and turns back into an
 * ImmutableList on deserialization.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.collect.ImmutableList;

import java.io.Serializable;

public final class ImmutableListSerializedForm implements Serializable {

    @GwtIncompatible
    @J2ktIncompatible
    private static final long serialVersionUID = 0;
    public final Object[] elements;

    public ImmutableListSerializedForm(Object[] elements) {
        this.elements = elements;
    }

    // Rebuilds the list when this form is deserialized
    public Object readResolve() {
        // ImmutableList.copyOf rejects null elements with NullPointerException, so the array must
        // hold none.
        return ImmutableList.copyOf(this.elements);
    }
}

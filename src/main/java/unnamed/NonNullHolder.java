/*
 * Base class that stores one value fixed at construction; Guava's checkNotNull throws
 * NullPointerException for a null argument.
 */
package unnamed;

import com.google.common.base.Preconditions;

public abstract class NonNullHolder {
    public final Object value;

    public NonNullHolder(Object value) {
        this.value = Preconditions.checkNotNull(value);
    }
}

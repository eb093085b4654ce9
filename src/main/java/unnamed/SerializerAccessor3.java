/*
 * Returns the single ActionResultErrorSerializer instance as a TypeSerializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessor3 {

    @NotNull
    public TypeSerializer serializer() {
        return ActionResultErrorSerializer.INSTANCE;
    }

}

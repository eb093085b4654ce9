/*
 * serializer() always returns the single EthSignTypedDataV3Serializer.INSTANCE object.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerAccessor {
    @NotNull
    public final KSerializer serializer() {
        return EthSignTypedDataV3Serializer.INSTANCE;
    }
}

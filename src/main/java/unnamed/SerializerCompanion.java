/*
 * Returns the shared RpcResponseSerializer instance as a DataSerializer.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion
{
    @NotNull
    public final DataSerializer serializer()
    {
        return RpcResponseSerializer.INSTANCE;
    }
}

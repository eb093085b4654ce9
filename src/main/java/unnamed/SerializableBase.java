/*
 * Abstract base serialized with RpcResponseSerializer, exposing a shared SerializerCompanion as
 * Companion.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializableWith(with = RpcResponseSerializer.class)
public abstract class SerializableBase {
    @NotNull
    public static final SerializerCompanion Companion = new SerializerCompanion();
}

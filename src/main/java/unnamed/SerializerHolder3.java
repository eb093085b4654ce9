/*
 * Supplies the shared HandshakeSerializer.INSTANCE as a KSerializer on every call.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerHolder3 {

    @NotNull
    public final KSerializer serializer() {
        return HandshakeSerializer.INSTANCE;
    }
}

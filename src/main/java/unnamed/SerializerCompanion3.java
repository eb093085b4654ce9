/*
 * Companion whose serializer method returns the shared AccountSerializer instance.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class SerializerCompanion3 {
    @NotNull
    public final TypeSerializer serializer() {
        return AccountSerializer.INSTANCE;
    }
}

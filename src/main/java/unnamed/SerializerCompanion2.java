package unnamed;

import org.jetbrains.annotations.NotNull;

/**
 * Gives the serializer for the type this companion belongs to.
 */
public final class SerializerCompanion2 {
    @NotNull
    public final KSerializer serializer() {
        return SerializedTextSerializer.INSTANCE;
    }
}

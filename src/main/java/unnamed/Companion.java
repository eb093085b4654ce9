/*
 * Supplies ModelSerializer.INSTANCE as a TypeSerializer through serializer().
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public final class Companion {
    @NotNull
    public final TypeSerializer serializer() {
        return ModelSerializer.INSTANCE;
    }
}

/*
 * serializer returns the value of the Lazy in SerializerRegistry.instance, computed on first
 * access, cast to eb5.
 */
package unnamed;

import kotlin.Lazy;
import org.jetbrains.annotations.NotNull;

public final class SerializerHolder {
    @NotNull
    public final eb5 serializer() {
        return (eb5) ((Lazy) SerializerRegistry.instance).getValue();
    }
}

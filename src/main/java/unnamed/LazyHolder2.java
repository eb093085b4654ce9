/*
 * Serializable model holder that exposes a serializer companion and a lazy value from
 * SerializerInitializer. In PUBLICATION mode, several threads may run the initializer, but only
 * the first result is kept.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import org.jetbrains.annotations.NotNull;

@SerializableModel
public abstract class LazyHolder2 {

    @NotNull
    public static final SerializerHolder Companion = new SerializerHolder();

    public static final Object lazyValue = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, SerializerInitializer.INSTANCE);
}

package unnamed;

import org.jetbrains.annotations.NotNull;

@SerializableModel
public abstract class LazyHolder2 {

    @NotNull
    public static final SerializerHolder Companion = new SerializerHolder();

    /**
     * Shared lazy instance created during class initialization in PUBLICATION mode.
     */
    public static final Object lazyValue = LazyFactory.createLazy(LazyMode.PUBLICATION, SerializerInitializer.INSTANCE);
}

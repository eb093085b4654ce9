package unnamed;

public abstract class LazyHolder3 {
    public static final KoinModule lazyValue;

    static {
        // The module is built once, when this class is initialized.
        lazyValue = ColorUtils2.createModule(new TaggedFunction(24));
    }
}

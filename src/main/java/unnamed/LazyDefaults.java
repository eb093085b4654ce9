package unnamed;

public abstract class LazyDefaults {

    /**
     * Built once when this class is first loaded.
     */
    public static final KoinModule lazyValue = ColorUtils2.create(new LambdaDispatcher3(8));
}

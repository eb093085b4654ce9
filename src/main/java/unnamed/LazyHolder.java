package unnamed;

public abstract class LazyHolder {
    /**
     * Built once when the class is first loaded.
     */
    public static final KoinModule lazyValue = ColorUtils2.create(new ErrorLogger(2));
}

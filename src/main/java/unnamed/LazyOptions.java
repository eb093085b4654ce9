package unnamed;

public abstract class LazyOptions {

    /**
     * Built once when this class is first loaded.
     */
    public static final KoinModule lazyValue = ColorUtils2.create(new AlertFunctionRouter(7));
}

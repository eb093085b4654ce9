package unnamed;

public abstract class CacheHolder {
    /**
     * Created once when the class initializes and shared by all readers.
     */
    public static final KoinModule module = ColorUtils2.moduleOf(new ExtensionLambda(20));
}

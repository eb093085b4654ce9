package unnamed;

/**
 * Holds the dependency module built from LambdaDispatcher3(10).
 */
public abstract class ConfigHolder {
    public static final KoinModule CONFIG = ColorUtils2.module(new LambdaDispatcher3(10));
}

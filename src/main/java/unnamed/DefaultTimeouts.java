/*
 * Holds a shared default timeout of thirty seconds, computed once when the class initializes.
 */
package unnamed;

public abstract class DefaultTimeouts {
    public static final long DEFAULT_TIMEOUT;

    static {
        EffectType effectType = DurationSerializerHolder.INSTANCE;
        DEFAULT_TIMEOUT = ActivityViewFinder.toDuration(30, DurationUnit.SECONDS);
    }
}

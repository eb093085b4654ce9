/*
 * Holds twelve instances created once at class load. The class adds no fields or equals, so two of
 * them are equal only when they are the same reference.
 */
package unnamed;

/**
 * Distinct marker instances, compared by identity.
 */
public final class SentinelSetA {
    /**
     * Each field gets its own new object, so sentinelA == sentinelB is false.
     */
    public static final SentinelSetA sentinelA = new SentinelSetA();
    public static final SentinelSetA sentinelB = new SentinelSetA();
    public static final SentinelSetA sentinelC = new SentinelSetA();
    public static final SentinelSetA sentinelD = new SentinelSetA();
    public static final SentinelSetA sentinelE = new SentinelSetA();
    public static final SentinelSetA sentinelF = new SentinelSetA();
    public static final SentinelSetA sentinelG = new SentinelSetA();
    public static final SentinelSetA sentinelH = new SentinelSetA();
    public static final SentinelSetA sentinelI = new SentinelSetA();
    public static final SentinelSetA sentinelJ = new SentinelSetA();
    public static final SentinelSetA sentinelK = new SentinelSetA();
    public static final SentinelSetA sentinelL = new SentinelSetA();
}

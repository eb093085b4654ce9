/*
 * Holds six instances made once at class load, told apart only by reference since the class adds
 * no fields or equals.
 */
package unnamed;

/**
 * Distinct marker instances, compared by identity.
 */
public final class SentinelSetB {
    /**
     * Each field is a separate new object.
     */
    public static final SentinelSetB sentinelA = new SentinelSetB();
    public static final SentinelSetB sentinelB = new SentinelSetB();
    public static final SentinelSetB sentinelC = new SentinelSetB();
    public static final SentinelSetB sentinelD = new SentinelSetB();
    public static final SentinelSetB sentinelE = new SentinelSetB();
    public static final SentinelSetB sentinelF = new SentinelSetB();
}

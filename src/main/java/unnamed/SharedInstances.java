/*
 * Eighteen shared constants, each built once at class load with a boolean flag. A true flag builds
 * a TimedEntry and a TimedTracker and calls getClass on the clock in NanoClocks.holder. A false
 * flag builds a SizedTable(128, 0) and two SizedBuffer objects of 256 and 512. None of these
 * objects is stored, so the instances differ only by identity and by which constructions ran.
 */
package unnamed;

public final class SharedInstances {

    public static final SharedInstances sharedA = new SharedInstances(false);

    public static final SharedInstances sharedB = new SharedInstances(false);

    public static final SharedInstances sharedC = new SharedInstances(false);

    public static final SharedInstances sharedD = new SharedInstances(false);

    public static final SharedInstances sharedE = new SharedInstances(false);

    public static final SharedInstances sharedF = new SharedInstances(false);

    public static final SharedInstances sharedG = new SharedInstances(false);

    public static final SharedInstances sharedH = new SharedInstances(false);

    public static final SharedInstances sharedI = new SharedInstances(false);

    /**
     * sharedJ to sharedL, and later sharedP to sharedR, take the true path; the other twelve take
     * the false path.
     */
    public static final SharedInstances sharedJ = new SharedInstances(true);

    public static final SharedInstances sharedK = new SharedInstances(true);

    public static final SharedInstances sharedL = new SharedInstances(true);

    public static final SharedInstances sharedM = new SharedInstances(false);

    public static final SharedInstances sharedN = new SharedInstances(false);

    public static final SharedInstances sharedO = new SharedInstances(false);

    public static final SharedInstances sharedP = new SharedInstances(true);

    public static final SharedInstances sharedQ = new SharedInstances(true);

    public static final SharedInstances sharedR = new SharedInstances(true);

    /**
     * A failure in any construction here surfaces as an error initialising SharedInstances, since
     * every constant is built in its static initialiser.
     */
    public SharedInstances(boolean dummy) {
        if (dummy) {
            new TimedEntry();
            new TimedTracker();
            // only checks that the current clock is present
            ((NanoClock) NanoClocks.holder.get()).getClass();
            return;
        }
        new SizedTable(128, 0);
        new SizedBuffer(256);
        new SizedBuffer(512);
    }
}

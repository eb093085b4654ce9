/*
 * Duration units that each carry a fixed length in seconds, returned by getLength.
 */
package unnamed;

public enum DurationUnit2
implements Resolvable {
    CYCLES(1.893415507776E09),
    YEARS(3.15569251296E07),
    MONTHS(2.5514428775903997E06),
    WEEKS(604800.0),
    DAYS(86400.0);

    /**
     * Seconds per unit, e.g. DAYS is 86400 = 24 × 3600 and WEEKS is 604800 = 7 × 86400.
     */
    public final transient double seconds;

    DurationUnit2(double seconds) {
        this.seconds = seconds;
    }

    @Override
    public final double getLength() {
        return this.seconds;
    }
}

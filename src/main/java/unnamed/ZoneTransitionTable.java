/*
 * Maps an instant to one of five fixed offsets, built once in the static initializer and held in
 * an unmodifiable list, by testing it against four boundary constants in turn.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

public final class ZoneTransitionTable
    extends ChineseCalendarCore {

    // offsets in force before EPOCH_1908, before EPOCH_1912, before EPOCH_1954, before EPOCH_1961 and after
    public static final List<net.time4j.tz.d> FIXED_TRANSITIONS;

    /**
     * An instant equal to a boundary already belongs to the following offset, because getTimezone
     * tests with a strict less-than.
     */
    public static final long EPOCH_1908 =
        net.time4j.e.T(1908, 4, 1, true).I();
    public static final long EPOCH_1912 =
        net.time4j.e.T(1912, 1, 1, true).I();
    public static final long EPOCH_1954 =
        net.time4j.e.T(1954, 3, 21, true).I();
    public static final long EPOCH_1961 =
        net.time4j.e.T(1961, 8, 10, true).I();

    static {
        List<net.time4j.tz.d> temporary = new ArrayList<>(5);
        // offset computed from 126 degrees and 58 minutes
        double arcSeconds = 0.0;
        if (Double.compare(arcSeconds, 0.0) < 0 || Double.compare(arcSeconds, 60.0) >= 0) {
            throw new IllegalArgumentException("Arc second out of range (0.0 <= arcSeconds < 60.0).");
        }
        BigDecimal degrees = BigDecimal.valueOf(126);
        BigDecimal minutes = BigDecimal.valueOf(58).setScale(15, RoundingMode.UNNECESSARY);
        // The minutes get fifteen decimal places because divide keeps the dividend's scale; they
        // are divided by d.e and added to the degrees, and the sum must stay within d.f and d.g.
        BigDecimal angle = degrees.add(minutes.divide(net.time4j.tz.d.e, RoundingMode.HALF_UP));
        if (angle.compareTo(net.time4j.tz.d.g) > 0 || angle.compareTo(net.time4j.tz.d.f) < 0) {
            throw new IllegalArgumentException("Out of range: " + angle);
        }
        BigDecimal totalSeconds = angle.multiply(net.time4j.tz.d.h);
        BigDecimal wholeSeconds = totalSeconds.setScale(0, RoundingMode.DOWN);
        // The whole part is truncated toward zero; the remainder, rounded to nine places and
        // scaled by d.i, becomes nanoseconds, and intValueExact throws ArithmeticException unless
        // each part is an exact int.
        BigDecimal fraction = totalSeconds.subtract(wholeSeconds).setScale(9, RoundingMode.HALF_UP).multiply(net.time4j.tz.d.i);
        int seconds = wholeSeconds.intValueExact();
        int nanos = fraction.intValueExact();
        // A nanosecond part that comes out at exactly plus or minus one billion is carried into
        // the seconds instead.
        temporary.add(nanos == 0 ? net.time4j.tz.d.j(seconds, 0)
                : nanos == 1000000000 ? net.time4j.tz.d.j(seconds + 1, 0)
                : nanos == -1000000000 ? net.time4j.tz.d.j(seconds - 1, 0)
                : new net.time4j.tz.d(seconds, nanos));
        temporary.add(net.time4j.tz.d.i(2, 8, 30));
        temporary.add(net.time4j.tz.d.i(2, 9, 0));
        temporary.add(net.time4j.tz.d.i(2, 8, 30));
        temporary.add(net.time4j.tz.d.i(2, 9, 0));
        FIXED_TRANSITIONS = DesugarCollections.unmodifiableList(temporary);
    }

    public ZoneTransitionTable() {
        super();
    }

    @Override
    public net.time4j.tz.d getTimezone(long secondsSinceUnixEpoch) {

        // Example: an instant at or after EPOCH_1912 but before EPOCH_1954 returns the offset at
        // index 2.
        if (secondsSinceUnixEpoch < EPOCH_1908) {
            return FIXED_TRANSITIONS.get(0);
        } else if (secondsSinceUnixEpoch < EPOCH_1912) {
            return FIXED_TRANSITIONS.get(1);
        } else if (secondsSinceUnixEpoch < EPOCH_1954) {
            return FIXED_TRANSITIONS.get(2);
        } else if (secondsSinceUnixEpoch < EPOCH_1961) {
            return FIXED_TRANSITIONS.get(3);
        } else {
            return FIXED_TRANSITIONS.get(4);
        }
    }

}

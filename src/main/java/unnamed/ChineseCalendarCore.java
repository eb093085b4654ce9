/*
 * Converts between day numbers and lunisolar dates, given as a cycle number, a year within the
 * 60-year cycle, a lunar month and a day, using winter solstices, new moons and solar longitude.
 * Subclasses supply getTimezone, which decides the local day on which each astronomical instant
 * falls. getById decodes a day by bracketing it between two winter solstices, counting lunations
 * from the new moon near the first and placing the leap month. toDayNumber validates a date,
 * estimates its new year by solar-year interpolation and steps to the month's new moon.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public abstract class ChineseCalendarCore implements IdMapper {

    /**
     * Scans the static int table g as key/value pairs at even/odd indexes and returns the value
     * after the key equal to the running index of year and month. It returns 0 when a larger key
     * is met first or the index reaches 1000. The start index and each forward jump skip
     * (difference / 3) pairs, at least one pair per jump. toDayNumber compares the result with a
     * leap month's number.
     */
    public static int findLeapMonth(int year, int month) {
        int[] leapMonthData = net.time4j.calendar.a.g;
        // Example: year 78, month 40 gives 77 * 60 + 39 = 4659.
        int target = ((year - 1) * 60) + month - 1;
        int idx = ((target - leapMonthData[0]) / 3) * 2;
        for (; idx < 1000; ) {
            if (leapMonthData[idx] < target) {
                idx += Math.max(((target - leapMonthData[idx]) / 3) * 2, 2);
            } else if (leapMonthData[idx] <= target) {
                return leapMonthData[++idx];
            } else {
                break;
            }
        }
        return 0;
    }

    /**
     * <p>Scope: 1645, 28 Jan to 3000, 27 Jan. </p>
     */
    public static final long MIN_DAY = net.time4j.e.T(1645, 1, 28, true).I();

    public static final long MAX_DAY = net.time4j.e.T(3000, 1, 27, true).I();

    /**
     * Origin day for the solar-year interpolation in getNewYearStart and for the year count in
     * getById.
     */
    public static final long EPOCH_DAY = net.time4j.e.T(-2636, 2, 15, true).I();

    @Override
    public final long getMinId() {
        return MIN_DAY;
    }

    @Override
    public final long getId(Object obj) {
        // An argument that is not a LunisolarDate fails the cast with ClassCastException;
        // otherwise its fields go through toDayNumber and its range checks.
        LunisolarDate value = (LunisolarDate) obj;
        return toDayNumber(value.cycle, CycleYear.valueOf(value.year).getNumber(), value.month, value.dayOfMonth);
    }

    @Override
    public final long getMaxId() {
        return MAX_DAY;
    }

    public final long getMonthStart(
            int sexagesimal60Year,
            int sexagesimal60Month,
            LunarMonth chineseMonth) {
        long epochDay1 = getNewYearStart(sexagesimal60Year, sexagesimal60Month);
        // Moves 29 days per month past the new-year start, so month 5 lands 116 days in, and takes
        // the new moon that getPrevNewMoon finds from there.
        long epochDay = getPrevNewMoon(epochDay1 + (chineseMonth.getNumber() - 1) * 29);

        // Decoding that day with getById checks the guess. If field c differs from chineseMonth,
        // the month is taken from the new moon searched one day later.
        if (chineseMonth.equals(getById(epochDay).c)) {
            return epochDay;
        } else {
            return getPrevNewMoon(epochDay + 1L);
        }
    }

    public final boolean hasLeapMonth(
            long epochDay1,
            long epochDay2
    ) {
        // The recursion ends only when epochDay2 falls below epochDay1, so getNextNewMoon must
        // return an earlier day on each step. The depth grows by one for each lunation between the
        // two days.
        if ((epochDay2 >= epochDay1) && (isLeapMonth(epochDay2) || hasLeapMonth(epochDay1, getNextNewMoon(epochDay2))))
            return true;
        else
            return false;
    }


    public final boolean isLeapMonth(long epochDay) {

        double stdSunLon = SolarCoordinates.at(toLocalDateTime(epochDay)).getLongitude();
        SolarTerm term = SolarTerm.MINOR_01_LICHUN_315;
        double degree = ComposeNodeHelper.toDecimals(stdSunLon, 4, "solar-longitude");
        // Floors the longitude, rounded to 4 decimals, into a 30-degree sector from 0 to 11; for
        // example, 284.5 gives 9.
        int minorTermIndex1 = (int) Math.floor(degree / 30.0);
        long epochDay2 = getPrevNewMoon(epochDay + 1L);
        double stdSunLon2 = SolarCoordinates.at(toLocalDateTime(epochDay2)).getLongitude();
        degree = ComposeNodeHelper.toDecimals(stdSunLon2, 4, "solar-longitude");
        int minorTermIndex2 = (int) Math.floor(degree / 30.0);
        // Adding 2 modulo 12 to both sides keeps the values 0 to 11 distinct. The result is true
        // exactly when both days fall in the same sector: 9 and 9 match, but 9 and 10 do not.
        return (((minorTermIndex1 + 2) % 12) == ((minorTermIndex2 + 2) % 12));
    }

    public final net.time4j.d toLocalDateTime(long epochDay) {
        net.time4j.e startDate = net.time4j.e.V(epochDay, TimeOffset.UTC);
        return new net.time4j.g(startDate, net.time4j.f.m).G(getTimezone(epochDay));
    }

    /**
     * Zone used to turn each day into local time and each new moon or solstice back into a day;
     * subclasses choose it per day.
     */
    public abstract net.time4j.tz.d getTimezone(long epochDay);

    public final long getNextNewMoon(long epochDay) {

        LunarPhase nnm = LunarPhase.NEW_MOON;
        net.time4j.d mtTarget = toLocalDateTime(epochDay);
        // 29.530588861 is the mean synodic month in days, so the rounded quotient estimates the
        // lunation index m0 nearest the target; 59.06 days gives 2.
        double e = (LunarPhase.reference.F(mtTarget, TimeUnit.DAYS) / 29.530588861) - 0 / 360.0;
        int m0 = SafeMath.toIntExact(Math.round(e));
        net.time4j.d mt = nnm.atLunation(m0);
        int m = m0;
        // Steps back one lunation at a time until the O test against the target holds.
        for (; !mt.O(mtTarget); mt = nnm.atLunation(m)) {
            m--;
        }
        // Only when no backward step was taken, it walks forward while both a point 29 days after
        // the current lunation (shorter than any lunation) and the next lunation still pass O. It
        // keeps the last lunation that passes.
        if (m >= m0) {
            net.time4j.d next;
            for (; ((net.time4j.d) mt.E(29L, TimeUnit.DAYS)).O(mtTarget); mt = next) {
                m++;
                next = nnm.atLunation(m);
                if (!next.O(mtTarget)) {
                    break;
                }
            }
        }
        // Places the chosen lunation in the zone from getTimezone and returns its day.
        return mt.T(getTimezone(epochDay)).a.toEpochDay();
    }


    public final long getPrevNewMoon(long epochDay) {

        LunarPhase nnm = LunarPhase.NEW_MOON;
        net.time4j.d mtTarget = toLocalDateTime(epochDay);
        double e = (LunarPhase.reference.F(mtTarget, TimeUnit.DAYS) / 29.530588861) - 0 / 360.0;
        int m0 = SafeMath.toIntExact(Math.round(e));
        net.time4j.d mt = nnm.atLunation(m0);
        int m = m0;
        // Steps forward one lunation at a time while the O test against the target holds.
        for (; mt.O(mtTarget); mt = nnm.atLunation(m)) {
            m++;
        }
        // Only when no forward step was taken, it walks backward, adopting each earlier lunation
        // until one passes O. The result is the earliest lunation of that run that fails O.
        if (m <= m0) {
            while (true) {
                m--;
                net.time4j.d previous = nnm.atLunation(m);
                if (previous.O(mtTarget)) {
                    break;
                }
                mt = previous;
            }
        }
        return mt.T(getTimezone(epochDay)).a.toEpochDay();
    }


    public final long getNewYearStart(
            int sexagesimal60Year,
            int sexagesimal60Month
    ) {
        // Interpolate a solar-year as the estimate of period of epochDay1
        double epochStart = EPOCH_DAY;
        long epochDay = (long) Math.floor(LinearFunction.evaluate(
                CycleMath.toLinearIndex(sexagesimal60Year, 1, 60, sexagesimal60Month), 0.5, 365.242189, epochStart));
        // If the new year found from the estimate lies after the estimate, a second search starts
        // 180 days earlier, inside the preceding year.
        long epochDay1 = getNewYear(epochDay);
        if (epochDay >= epochDay1)
            return epochDay1;
        else
            return getNewYear(epochDay - 180L);
    }

    public final long getNewYear(long epochDay) {

        long solarPeriodinMain49AD = getWinterSolsticeIndex(epochDay);
        // A day 370 days after a solstice lies past the next one, so this call finds the following
        // winter solstice.
        long solarPeriodinMain49ADPlus1 = getWinterSolsticeIndex(solarPeriodinMain49AD + 370L);
        long epochDayInMain49ADSolarPeriod = solarPeriodinMain49AD + 1L;
        // epochDay1 is the new moon found from the day after the solstice; epochDay2 is the one
        // found from the day after epochDay1.
        long epochDay1 = getPrevNewMoon(epochDayInMain49ADSolarPeriod);
        long epochDay2 = getPrevNewMoon(epochDay1 + 1L);
        // check whether the leap month EXISTS or the leap month NOT EXISTS
        long epochDayInFollowingSolarPeriod = solarPeriodinMain49ADPlus1 + 1L;
        long epochDay5 = getNextNewMoon(epochDayInFollowingSolarPeriod);
        // Rounds the day span to whole lunations: 354 days gives 11.99, so 12, and 384 days gives
        // 13.00.
        long lunations = Math.round((epochDay5 - epochDay1) / 29.530588861);
        // When the count is 12 and either of the first two months is a leap month, the year starts
        // one lunation later.
        if ((lunations == 12L) && (isLeapMonth(epochDay1) || isLeapMonth(epochDay2)))
            return getPrevNewMoon(epochDay2 + 1L);
        else
            return epochDay2;
    }


    public final long toDayNumber(
            int sexagesimal60Year,
            int sexagesimal60Month,
            LunarMonth chineseMonth,
            int dayOfMonth
    ) {
        // Accepts running indexes (cycle - 1) * 60 + year - 1 from 72/22 (4281) to 94/56 (5635),
        // 1355 years in all.
        if (((sexagesimal60Year < 72) || (sexagesimal60Year > 94)) ||
                (sexagesimal60Month < 1) || (sexagesimal60Month > 60) ||
                ((sexagesimal60Year == 72) && (sexagesimal60Month < 22)) ||
                ((sexagesimal60Year == 94) && (sexagesimal60Month > 56))
        ) {
            throw new IllegalArgumentException("Invalid date.");
        }

        // A leap month must carry the number that findLeapMonth reports for this year; non-leap
        // months pass this check.
        if ((chineseMonth == null)
                || (chineseMonth.isLeap() && (chineseMonth.getNumber() != findLeapMonth(sexagesimal60Year, sexagesimal60Month)))) {
            throw new IllegalArgumentException("Invalid date.");
        }

        if ((dayOfMonth < 1) || (dayOfMonth > 30)) {
            throw new IllegalArgumentException("Invalid date.");
        }

        // Days 1 to 29 are offsets from the month start; for example, day 10 adds 9.
        if (dayOfMonth != 30) {
            return getMonthStart(sexagesimal60Year, sexagesimal60Month, chineseMonth) + dayOfMonth - 1;
        } else {
            long start = getMonthStart(sexagesimal60Year, sexagesimal60Month, chineseMonth);
            // Day 30 is valid only when the new moon found from start + 1 lies 30 days after
            // start; a 29-day month throws.
            long epochDay = getPrevNewMoon(start + 1L);

            if ((epochDay - start) == 30)
                return getMonthStart(sexagesimal60Year, sexagesimal60Month, chineseMonth) + dayOfMonth - 1;
            else
                throw new IllegalArgumentException("Invalid date.");
        }
    }

    @Override
    public final net.time4j.calendar.a getById(long epochDay) {

        // get month number
        long solarPeriodinMain49AD = getWinterSolsticeIndex(epochDay);
        long solarPeriodinMain49ADPlus1 = getWinterSolsticeIndex(solarPeriodinMain49AD + 370L);
        long epochDayInMain49ADSolarPeriod = solarPeriodinMain49AD + 1L;
        // epochDay1 is the new moon found from the day after the first solstice. epochDay2 is the
        // one found after the next solstice, and epochDay3 is the day-1 start of the month holding
        // epochDay.
        long epochDay1 = getPrevNewMoon(epochDayInMain49ADSolarPeriod);

        long epochDayInFollowingSolarPeriod = solarPeriodinMain49ADPlus1 + 1L;
        long epochDay2 = getNextNewMoon(epochDayInFollowingSolarPeriod);
        long epochDay3 = getNextNewMoon(epochDay + 1L);

        int lunationsInOneYear = (int) Math.round((epochDay2 - epochDay1) / 29.530588861);
        boolean hasLeapMonthInCurrYear =
                lunationsInOneYear == 12L;
        // The lunations from epochDay1 to the month start give the month number, less one if a
        // leap month already occurred in a year whose count is 12.
        long lunations = (long) Math.round(((double) (epochDay3 - epochDay1) / 29.530588861));
        if (hasLeapMonthInCurrYear && hasLeapMonth(epochDay1, epochDay3))
            lunations = lunations - 1L;

        // A remainder of 0 maps to month 12, so months run from 1 to 12.
        int module_12 = (int) SafeMath.floorMod(12, lunations);
        int monthNo = (module_12 != 0) ? module_12 : 12;

        // Adds 0.5 for month 12, up to about 1.42 for month 1, to the solar years elapsed since
        // EPOCH_DAY. The floor kInt then drives both the cycle number and the year within the
        // cycle.
        double monthNoEst = 1.5 - monthNo / 12.0;
        double k = (epochDay - EPOCH_DAY) / 365.242189 + monthNoEst;
        long kInt = (long) Math.floor(k);

        // Cycle numbers start at 1, and a zero remainder modulo 60 becomes year 60.
        int relativeTimeIndex_60 = (int) SafeMath.floorDiv(60, kInt - 1L);

        int sexagenaryYear = 1 + relativeTimeIndex_60;
        int module_60 = (int) SafeMath.floorMod(60, kInt);
        int sexagenaryMonth = (module_60 != 0) ? module_60 : 60;
        // epochDay3 counts as day 1, so a day two days later gives 3.
        int dayOfMonth = (int) (epochDay - epochDay3 + 1);

        // Chinese month number -> boolean isLeapMonth

        LunarMonth chineseMonth = LunarMonth.valueOf(monthNo);
        // Marks the month as leap only when no earlier month since epochDay1 qualified, so only
        // the first qualifying month of the year is marked.
        if (hasLeapMonthInCurrYear && isLeapMonth(epochDay3)) {
            if (!hasLeapMonth(epochDay1, getNextNewMoon(epochDay3)))
                chineseMonth = chineseMonth.withLeap();
        }

        return new net.time4j.calendar.a(sexagenaryYear, sexagenaryMonth, chineseMonth, dayOfMonth, epochDay);
    }

    public final long getWinterSolsticeIndex(long predictedWinterSolsticeIndex) {
        net.time4j.tz.d tzi = getTimezone(predictedWinterSolsticeIndex);
        net.time4j.e gDate = net.time4j.e.V(predictedWinterSolsticeIndex, TimeOffset.UTC);
        // Picks a year from gDate's fields a, b and c and looks up that year's winter solstice as
        // a local day. It falls back to the year before when isAfter reports the solstice later
        // than gDate.
        int year = gDate.b > 11 && gDate.c > 15 ? gDate.a : gDate.a - 1;
        DayPoint ws = SeasonEvent.WINTER_SOLSTICE.inYear(year).T(tzi).a;

        if (ws.isAfter(gDate)) {
            ws = SeasonEvent.WINTER_SOLSTICE.inYear(year - 1).T(tzi).a;
        }
        return ws.toEpochDay();
    }
}

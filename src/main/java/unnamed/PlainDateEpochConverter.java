/*
 * Converts between day numbers and net.time4j.e values. fromDays maps the minDay and maxDay bounds
 * to the fixed values e.d and e.e, and turns any other number into a packed date through
 * EpochDayScale and ActivityViewFinder before building the value with e.T. toDays goes back from
 * year, month and day to a day number.
 */
package unnamed;

public final class PlainDateEpochConverter implements DayConverter
{
    @Override
    public final Object fromDays(long modifiedJulianDate) {
        Object o;
        if (modifiedJulianDate == this.minDay()) {
            o = net.time4j.e.d;
        }
        else if (modifiedJulianDate == this.maxDay()) {
            o = net.time4j.e.e;
        }
        else {
            modifiedJulianDate = EpochDayScale.MODIFIED_JULIAN_DATE.convert(modifiedJulianDate, EpochDayScale.UTC);
            final long y0 = ActivityViewFinder.toPackedDate(modifiedJulianDate);
            // The packed long keeps the year above bit 32, the month in bits 16 to 23 and the day
            // in bits 0 to 7; (1 << 32) | (2 << 16) | 3 unpacks to year 1, month 2, day 3.
            o = net.time4j.e.T((int)(y0 >> 32), (int)(y0 >> 16 & 0xFFL), (int)(y0 & 0xFFL), true);
        }
        return o;
    }
    
    @Override
    public final long toDays(final Object o) {
        final net.time4j.e e = (net.time4j.e)o;
        return EpochDayScale.UTC.convert(ActivityViewFinder.toModifiedJulianDay(e.getYear(), e.o(), e.getDayOfMonth()), EpochDayScale.MODIFIED_JULIAN_DATE);
    }
    
    @Override
    public final long minDay() {
        return -365243219892L;
    }
    
    @Override
    public final long maxDay() {
        return 365241779741L;
    }
}

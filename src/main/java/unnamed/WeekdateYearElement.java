/*
 * Calendar element registered as the YEAR_OF_WEEKDATE singleton, with symbol 'Y', Integer values
 * and bounds taken from fields of net.time4j.e. weekOfYear places a date by comparing its day of
 * year with firstWeekOffset for its own year and the neighbouring years. Dates near a year
 * boundary can therefore land in week 1 of the next year or in a late week of the previous one.
 */
package unnamed;

import java.io.ObjectStreamException;

public final class WeekdateYearElement
    extends CalendarElement {

    private static final long serialVersionUID = -6907291758376370420L;

    public static final ChronoDurationCalculator DEFAULT_RULE =
        new ChronoDurationCalculator();

    public static final WeekdateYearElement YEAR_OF_WEEKDATE =
        new WeekdateYearElement("YEAR_OF_WEEKDATE");

    public WeekdateYearElement(String name) {
        super(name);

    }

    public static int weekOfYear(
        net.time4j.e date
    ) {
        int doy = date.getDayOfYear();
        int year = date.a;

        int firstOffset = WeekdateYearElement.firstWeekOffset(year);
        int daysInYear = 365;

        // Days before the first week's offset are counted among the previous year's weeks below.
        if (firstOffset <= doy) {
            int woy = IndexMath.stepIndex(doy, firstOffset, 7, 1);

            if (woy >= 53) {
                int secondOffset = WeekdateYearElement.firstWeekOffset(year + 1);

                // the date already belongs to the first week of the following year
                if ((ActivityViewFinder.isLeapYear(year) ? 366 : daysInYear) + secondOffset <= doy) {
                    return 1;
                }
            }
            return woy;
        }

        // For example, with a 365-day previous year, secondOffset 3 and doy 1, the result is (365
        // + 1 - 3) / 7 + 1 = 52.
        int secondOffset = WeekdateYearElement.firstWeekOffset(year - 1);
        year--;
        return ((ActivityViewFinder.isLeapYear(year) ? 366 : daysInYear) + doy - secondOffset) / 7 + 1;
    }

    // Offset of the first week of the given year relative to January 1.
    public static int firstWeekOffset(int year) {

        Weekday wd = Weekday.h(ActivityViewFinder.dayOfWeek(year, 1, 1));
        net.time4j.h model = net.time4j.h.l;
        int day = wd.e(model);

        // With day 3 and model.b 4, 3 <= 4 gives 2 - 3 = -1; with day 6 the else branch gives 9 -
        // 6 = 3.
        if (day <= 8 - model.b) {
            return 2 - day;
        } else {
            return 9 - day;
        }

    }

    /**
     * Deserialization returns the shared instance, so identity comparisons with YEAR_OF_WEEKDATE
     * keep working.
     */
    private Object readResolve() throws ObjectStreamException {
        return YEAR_OF_WEEKDATE;
    }

    @Override
    public final boolean isCalendarDate() {

        return true;

    }

    @Override
    public final char getSymbol() {

        return 'Y';

    }

    @Override
    public final Class getType() {

        return Integer.class;

    }

    @Override
    public final boolean isSignificant() {

        return true;

    }

    @Override
    public final Object getDefaultMin() {

        return net.time4j.e.g;

    }

    @Override
    public final Object getDefaultMax() {

        return net.time4j.e.f;

    }

    @Override
    public final boolean isLenient() {

        return false;

    }
}

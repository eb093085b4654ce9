/*
 * Measures and shifts positions in whole week-based years for a CalendarUnitRule. between takes
 * the year-of-weekdate difference of two points and narrows it stage by stage: first by week of
 * year, then by weekday, then by the time value when both points carry one. plus adds a number of
 * week-based years while keeping the week number and weekday. Both methods read and write through
 * the same DateElement.
 */
package unnamed;

public final class ChronoDurationCalculator implements CalendarUnitRule {
    // Difference of the week-based years, reduced by one while the later point
    // has not yet reached the same week, weekday and time of day.
    @Override
    public final long between(ChronoEntity start, ChronoReadable end) {
        // The values read through this element are cast to net.time4j.e, and anything else throws
        // ClassCastException.
        DateElement dateElement = net.time4j.e.n;
        net.time4j.e startDate = (net.time4j.e) start.get(dateElement);
        net.time4j.e endDate = (net.time4j.e) end.get(dateElement);
        WeekdateYearElement yearElement = WeekdateYearElement.YEAR_OF_WEEKDATE;
        int startYear = (Integer) startDate.l(yearElement);
        long delta = ((Integer) endDate.l(yearElement)).intValue() - startYear;
        // Example: start in week-year 5, week 40, and end in week-year 7, week 10. delta is 2, and
        // because 40 > 10 the end has not reached the start's week, so delta drops to 1. Each
        // later stage runs only while delta is non-zero and the previous field is tied.
        if (delta != 0L) {
            int startWeek = WeekdateYearElement.weekOfYear(startDate);
            int endWeek = WeekdateYearElement.weekOfYear(endDate);
            if (delta > 0L && startWeek > endWeek) {
                delta -= 1L;
            } else if (delta < 0L && startWeek < endWeek) {
                delta += 1L;
            }
            if (delta != 0L && startWeek == endWeek) {
                // Weekdays are compared by their getValue numbers, so the tie-break follows that
                // numbering.
                int startDay = startDate.Q().getValue();
                int endDay = endDate.Q().getValue();
                if (delta > 0L && startDay > endDay) {
                    delta -= 1L;
                } else if (delta < 0L && startDay < endDay) {
                    delta += 1L;
                }
                if (delta != 0L && startDay == endDay) {
                    TimeElement timeElement = net.time4j.f.o;
                    // The time stage is skipped unless both points contain the TimeElement. A
                    // point without it therefore stops at the weekday stage, and the count after
                    // that stage is returned.
                    if (start.contains(timeElement) && end.contains(timeElement)) {
                        net.time4j.f startTime = (net.time4j.f) start.get(timeElement);
                        net.time4j.f endTime = (net.time4j.f) end.get(timeElement);
                        // Only the sign of O applied to the two time values is used. A positive
                        // sign on a forward span removes one year, and a negative sign on a
                        // backward span adds one, so both move the result toward zero.
                        if (delta > 0L && startTime.O(endTime) > 0) {
                            return delta - 1L;
                        }
                        if (delta < 0L && startTime.O(endTime) < 0) {
                            delta += 1L;
                        }
                    }
                }
            }
        }
        return delta;
    }

    @Override
    public final Object plus(ChronoEntity entity, long amount) {
        // Zero returns the same entity without reading any element.
        if (amount == 0L) {
            return entity;
        }
        // The sum is formed by AppLockNavigator.add and narrowed by toInt. For example, week-year
        // 10 with amount 3 gives 13, and the week number and weekday read below are carried over
        // unchanged except for week 53.
        int year = AppLockNavigator.toInt(AppLockNavigator.add(((Integer) entity.get(WeekdateYearElement.YEAR_OF_WEEKDATE)).intValue(), amount));
        DateElement dateElement = net.time4j.e.n;
        net.time4j.e date = (net.time4j.e) entity.get(dateElement);
        net.time4j.h weekmodel = net.time4j.h.l;
        int week = (Integer) date.l(weekmodel.e);
        WeekdayValue weekday = date.Q();
        // Week 53 is replaced by the value read from week 26 of the target year.
        return entity.with(dateElement,
                net.time4j.e.U(year,
                        week == 53 ? ((Integer) net.time4j.e.U(year, 26, weekday, true).m(weekmodel.e)).intValue() : week,
                        weekday, true));
    }
}

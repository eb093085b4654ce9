/*
 * Orders DayOffsetEntry values by the date reached from startOf(2000) plus their day offset,
 * breaking equal dates with the secondary keys.
 */
package unnamed;

import java.util.Comparator;

public enum MomentComparator implements Comparator {

    INSTANCE;

    @Override
    public int compare(Object o1, Object o2) {
        DateHolder value1 = (DateHolder) o1;
        DateHolder value2 = (DateHolder) o2;
        DayOffsetEntry entry1 = (DayOffsetEntry) value1;
        // Both arguments must be DayOffsetEntry instances, otherwise these casts throw
        // ClassCastException.
        CalendarPoint date1 = (net.time4j.e) entry1.startOf(2000).plus(entry1.dayOffset, TimeUnit2.DAYS);
        DayOffsetEntry entry2 = (DayOffsetEntry) value2;
        net.time4j.e date2 = (net.time4j.e) entry2.startOf(2000).plus(entry2.dayOffset, TimeUnit2.DAYS);
        int cmp = date1.compareDate(date2);
        return ((cmp == 0) ? value1.secondaryKey.compareWith(value2.secondaryKey) : cmp);
    }
}

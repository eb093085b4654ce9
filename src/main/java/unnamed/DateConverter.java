/*
 * Converts between epoch-day counts and `HistoricDate`, and reports a date's year and whether it
 * falls in a leap year.
 */
package unnamed;

import net.time4j.history.HistoricDate;

public interface DateConverter
{
    HistoricDate fromEpochDays(long epochDay);
    
    long toEpochDays(HistoricDate date);
    
    int getYear(HistoricDate date);
    
    boolean isLeapYear(HistoricDate date);
}

/*
 * Date policy that treats every date and year as selectable and ignores the given SelectableDates.
 */
package unnamed;

import androidx.compose.material3.SelectableDates;

public abstract class SelectableDatesPolicy {
   public static boolean isSelectableDate(SelectableDates dates, long utcTimeMillis) {
      return true;
   }

   public static boolean isSelectableYear(SelectableDates dates, int year) {
      return true;
   }
}

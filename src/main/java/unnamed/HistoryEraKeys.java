/*
 * Holds three attribute keys, one typed to the history class and two to Boolean, built once when
 * the class loads.
 */
package unnamed;

public abstract class HistoryEraKeys {
   public static final ClassKey calendarHistory;
   public static final ClassKey commonEra;
   public static final ClassKey latinEra;

   static {
      // read only for its class initialization side effect
      ClassKey defaultKey = CalendarAttributes.defaultKey;
      calendarHistory = new ClassKey("CALENDAR_HISTORY", net.time4j.history.a.class);
      commonEra = new ClassKey("COMMON_ERA", Boolean.class);
      latinEra = new ClassKey("LATIN_ERA", Boolean.class);
   }
}

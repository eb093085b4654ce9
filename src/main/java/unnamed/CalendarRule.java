/*
 * Format field for the day of week, with symbol 'E', whose weekday values are numbered through the
 * stored calendar object; comparison orders two time values by that number.
 */
package unnamed;

public final class CalendarRule extends EnumFormatField {
   private static final long serialVersionUID = -84764920511581480L;
   public final transient net.time4j.h calendar;

   public CalendarRule(net.time4j.h calendar) {
      super("DAY_OF_WEEK", net.time4j.calendar.a.class, 'E');
      this.calendar = calendar;
   }

   @Override
   public final int getEnumValue(Enum value) {
      return ((Weekday)value).getValue(this.calendar);
   }

   @Override
   public final int compare(Object first, Object second) {
      return this.compareElements((TimeInstant)first, (TimeInstant)second);
   }

   @Override
   public final Object getMinimum() {
      return this.calendar.a;
   }

   @Override
   public final Object getMaximum() {
      return this.calendar.a.g();
   }

   /**
    * Each instant's weekday for this field is turned into its number under the stored calendar and
    * compared, so numbers 2 and 5 give -1 and equal numbers give 0.
    */
   @Override
   public final int compareElements(TimeInstant first, TimeInstant second) {
      int firstValue = ((Weekday)first.get(this)).getValue(this.calendar);
      int secondValue = ((Weekday)second.get(this)).getValue(this.calendar);
      if (firstValue < secondValue) {
         return -1;
      } else {
         return firstValue == secondValue ? 0 : 1;
      }
   }
}

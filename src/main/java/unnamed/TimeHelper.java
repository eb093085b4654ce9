/*
 * Maps a tick count to a Weekday by adding 5, reducing with AppLockNavigator.mod over 7 and adding
 * 1. Also reads an Integer field from a ChronoEntity.
 */
package unnamed;

public abstract class TimeHelper {
   public static final SentinelValue defaultValue = SentinelValue.INSTANCE;

   public static Weekday fromTicks(long ticks) {
      return Weekday.of(AppLockNavigator.mod(7, ticks + 5L) + 1);
   }

   public static int readInt(DateFieldSpec field, ChronoEntity entity) {
      Object value = entity.getValue(field);
      // Throws ClassCastException if the stored value is not an Integer, and NullPointerException
      // on unboxing if it is null.
      return ((Integer)Integer.class.cast(value));
   }
}

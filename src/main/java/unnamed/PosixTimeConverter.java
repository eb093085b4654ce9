package unnamed;

public final class PosixTimeConverter extends ValueConverter {

   // Converts epoch milliseconds to seconds plus nanoseconds on the POSIX scale.
   public final Object convert(Object value) {
      long millis = ((Long)value).longValue();
      // The millisecond remainder times 1000000 is the nanosecond field. For example, a remainder
      // of 500 becomes 500000000.
      return net.time4j.d.Q(AppLockNavigator.floorDiv(1000, millis), AppLockNavigator.floorMod(1000, millis) * 1000000, SourceItem.POSIX);
   }
}

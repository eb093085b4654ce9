/*
 * Measures and adds time spans for two families of values, chosen by kind: kind 0 uses
 * net.time4j.d values with TimeUnit, and any other kind uses net.time4j.f values with TimeUnit3.
 * between returns whole units from start to end, truncated toward zero, and plus moves a value by
 * a count of units. plusDuration does the clock arithmetic for the second family, carrying with
 * floor division so negative amounts borrow correctly. AppLockNavigator's floorDiv and floorMod
 * are called with the divisor first.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class DurationOperator
    implements DurationStrategy {
  public final int kind;
  public final Enum unit;

  public DurationOperator(
    Enum unit,
    int kind
  ) {
    this.kind = kind;
    this.unit = unit;
  }

  @Override
  public long between(
    ChronoEntity start,
    TemporalOther end
  ) {
    long diff;
    switch (this.kind) {
      case 0:
        net.time4j.d t1 = (net.time4j.d) start;
        net.time4j.d t2 = (net.time4j.d) end;
        TimeUnit tu = (TimeUnit) this.unit;
        // Seconds and coarser units start from the difference of the a fields. The d() values only
        // nudge that difference by one toward zero when they point the other way, so only whole
        // elapsed seconds count. Example: a values 10 and 12 with d() 900000000 and 100000000 give
        // 2, corrected to 1.
        if (tu.compareTo(TimeUnit.SECONDS) >= 0) {
          diff = t2.a - t1.a;
          if (diff < 0L) {
            if (t2.d() > t1.d()) {
              diff = diff + 1L;
            }
          } else if (diff > 0L) {
            if (t2.d() < t1.d()) {
              diff = diff - 1L;
            }
          }
        } else {
          // Finer units build one nanosecond total. Example: a values 10 and 12 with d() 900000000
          // and 100000000 give 1200000000, which the millisecond case turns into 1200.
          diff = AppLockNavigator.subtract(t2.a, t1.a);
          diff = AppLockNavigator.multiply(diff, 1000000000L);
          diff =
            AppLockNavigator.add(
              diff,
              t2.d() - t1.d());
        }

        // Here diff is in seconds for SECONDS and coarser units and in nanoseconds otherwise, so
        // each case divides by the matching factor, and the division truncates toward zero.
        switch (tu) {
          case SECONDS:
          case NANOSECONDS:
            break;
          case MILLISECONDS:
            diff = diff / 1000000L;
            break;
          case MICROSECONDS:
            diff = diff / 1000L;
            break;
          case MINUTES:
            diff = diff / 60L;
            break;
          case HOURS:
            diff = diff / 3600L;
            break;
          case DAYS:
            diff = diff / 86400L;
            break;
          default:
            throw new UnsupportedOperationException(tu.name());
        }
        break;
      default:
        net.time4j.f dt1 = (net.time4j.f) start;
        net.time4j.f dt2 = (net.time4j.f) end;
        // The K difference is divided by the nanoseconds in one unit; for example, 7200000000000
        // over the hour factor gives 2.
        diff = net.time4j.f.K(dt2) - net.time4j.f.K(dt1);

        TimeUnit3 tu3 =
          (TimeUnit3) this.unit;
        long factor;
        switch (tu3.ordinal()) {
          case 0: // hours
            factor = 3600000000000L;
            break;
          case 1: // minutes
            factor = 60000000000L;
            break;
          case 2: // seconds
            factor = 1000000000L;
            break;
          case 3: // milliseconds
            factor = 1000000L;
            break;
          case 4: // microseconds
            factor = 1000L;
            break;
          case 5: // nanoseconds
            factor = 1L;
            break;
          default:
            throw new UnsupportedOperationException(tu3.name());
        }

        diff = diff / factor;
        break;
    }

    return diff;
  }

  @Override
  public Object plus(
    ChronoEntity start,
    long count
  ) {
    switch (this.kind) {
      case 0:
        net.time4j.d start2 = (net.time4j.d) start;
        TimeUnit tu = (TimeUnit) this.unit;

        // Coarse units shift the a field by count times the seconds per unit and keep d()
        // unchanged.
        if (tu.compareTo(TimeUnit.SECONDS) >= 0) {
          long rest =
            AppLockNavigator.multiply(
              count, tu.toSeconds(1L));
          long posix =
            AppLockNavigator.add(
              start2.a, rest);
          return net.time4j.d.Q(
            posix, start2.d(), SourceItem.POSIX);
        } else {
          long rest =
            AppLockNavigator.multiply(
              count, tu.toNanos(1L));
          rest =
            AppLockNavigator.add(
              start2.d(), rest);
          // Fine units add to d(), then split the total with floor division so that carries and
          // borrows move whole seconds into a. Example: d() 100000000 minus 200 ms gives
          // -100000000, so d() becomes 900000000 and one second is subtracted.
          int nanos =
            AppLockNavigator.floorMod(1000000000, rest);
          long secs =
            AppLockNavigator.floorDiv(1000000000, rest);
          long posix =
            AppLockNavigator.add(
              start2.a, secs);
          return net.time4j.d.Q(
            posix, nanos, SourceItem.POSIX);
        }
      default:
        net.time4j.f dt = (net.time4j.f) start;
        // A zero count returns the given object itself without rebuilding it.
        if (count != 0L) {
          dt = (net.time4j.f) plusDuration(net.time4j.f.class, (TimeUnit3) this.unit, dt, count);
        }
        return dt;
    }
  }

  // Adds the amount in the given unit, carrying overflow into seconds, minutes, hours and days.
  public static Object plusDuration(
    Class type,
    TimeUnit3 unit,
    net.time4j.f time,
    long amount
  ) {

    int minutes = time.b;
    byte hour = time.a;
    int seconds = time.c;
    int nanos = time.d;
    long hours;

    // Each case adds at its own level and cascades floor quotients up to hours, while floor
    // remainders keep the lower fields in range. Example: 23:30 plus 45 minutes gives a minute
    // total of 75, so hours becomes 24 and minutes 15.
    switch (unit.ordinal()) {
      case 0: // hours
        hours = AppLockNavigator.add(hour, amount);
        break;
      case 1: { // minutes
        long totalMinutes =
          AppLockNavigator.add(minutes, amount);
        hours =
          AppLockNavigator.add(
            hour,
            AppLockNavigator.floorDiv(60, totalMinutes));
        minutes = AppLockNavigator.floorMod(60, totalMinutes);
        break;
      }
      case 2: { // seconds
        long totalSeconds =
          AppLockNavigator.add(seconds, amount);
        long totalMinutes =
          AppLockNavigator.add(
            minutes,
            AppLockNavigator.floorDiv(60, totalSeconds));
        hours =
          AppLockNavigator.add(
            hour,
            AppLockNavigator.floorDiv(60, totalMinutes));
        minutes = AppLockNavigator.floorMod(60, totalMinutes);
        seconds = AppLockNavigator.floorMod(60, totalSeconds);
        break;
      }
      case 3: // milliseconds
        // Milliseconds and microseconds are scaled to nanoseconds and handled by the nanosecond
        // case.
        return plusDuration(
          type, TimeUnit3.NANOS, time, AppLockNavigator.multiply(amount, 1000000L));
      case 4: // microseconds
        return plusDuration(
          type, TimeUnit3.NANOS, time, AppLockNavigator.multiply(amount, 1000L));
      case 5: { // nanoseconds
        long totalNanos =
          AppLockNavigator.add(nanos, amount);
        long totalSeconds =
          AppLockNavigator.add(
            seconds,
            AppLockNavigator.floorDiv(1000000000, totalNanos));
        long totalMinutes =
          AppLockNavigator.add(
            minutes,
            AppLockNavigator.floorDiv(60, totalSeconds));
        hours =
          AppLockNavigator.add(
            hour,
            AppLockNavigator.floorDiv(60, totalMinutes));
        minutes = AppLockNavigator.floorMod(60, totalMinutes);
        seconds = AppLockNavigator.floorMod(60, totalSeconds);
        nanos = AppLockNavigator.floorMod(1000000000, totalNanos);
        break;
      }
      default:
        throw new UnsupportedOperationException(unit.name());
    }

    // Hours wrap into 0 to 23, but the full hour count is kept for the day overflow below.
    int h = AppLockNavigator.floorMod(24, hours);
    net.time4j.f value;
    // With every field zero, the result is n only for a positive amount into the f type, otherwise
    // m. So 23:00 plus one hour gives n, while 23:00 minus 23 hours gives m.
    if ((h | minutes | seconds | nanos) == 0) {
      if (
        (amount > 0L)
          && (type == net.time4j.f.class)
      ) {
        value = net.time4j.f.n;
      } else {
        value = net.time4j.f.m;
      }
    } else {
      value =
        net.time4j.f.S(h, minutes, seconds, nanos, true);
    }

    if (type == net.time4j.f.class) {
      return type.cast(value);
    } else {
      // The floor quotient of hours by 24 is the day count; 23:30 plus 45 minutes gives 1 day with
      // 00:15.
      long nd =
        AppLockNavigator.floorDiv(24, hours);
      DayCycleTime dt = new DayCycleTime(nd, value);
      return type.cast(dt);
    }
  }

}

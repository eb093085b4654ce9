/*
 * Guava discrete domain over all long values, returning null or saturated results at the ends of
 * the range instead of wrapping.
 */
package unnamed;

import com.google.common.annotations.GwtIncompatible;
import com.google.common.annotations.J2ktIncompatible;
import com.google.common.base.Preconditions;
import com.google.common.collect.DiscreteDomain;

import java.io.Serializable;

public final class LongDomain extends DiscreteDomain<Long> implements Serializable {
  public static final LongDomain INSTANCE = new LongDomain(true, null);

  @Override
  public Long next(Long value) {
    long l = (long) value;
    // No successor exists at Long.MAX_VALUE, so null is returned rather than wrapping to
    // Long.MIN_VALUE; previous mirrors this at Long.MIN_VALUE.
    return (l == Long.MAX_VALUE) ? null : l + 1;
  }

  @Override
  public Long previous(Long value) {
    long l = (long) value;
    return (l == Long.MIN_VALUE) ? null : l - 1;
  }

  @Override
  public Long offset(Long origin, long distance) {
    PreconditionUtil.checkNonNegativeLong(distance);
    long result = (long) origin + distance;
    // A negative sum from a non-negative origin means wraparound: origin Long.MAX_VALUE - 1 plus 5
    // turns negative and fails with "overflow", while origin -10 plus 3 gives -7 and passes.
    if (result < 0) {
      Preconditions.checkArgument(origin < 0, "overflow");
    }
    return result;
  }

  @Override
  public long distance(Long start, Long end) {
    long result = (long) end - (long) start;
    // Clamps wrapped differences: from -2 to Long.MAX_VALUE the subtraction wraps negative, so
    // Long.MAX_VALUE is returned.
    if (end > start && result < 0) { // overflow
      return Long.MAX_VALUE;
    }
    if (end < start && result > 0) { // underflow
      return Long.MIN_VALUE;
    }
    return result;
  }

  @Override
  public Long minValue() {
    return Long.MIN_VALUE;
  }

  @Override
  public Long maxValue() {
    return Long.MAX_VALUE;
  }

  private Object readResolve() {
    // Deserialization yields the shared INSTANCE.
    return INSTANCE;
  }

  @Override
  public String toString() {
    return "DiscreteDomain.longs()";
  }

  @GwtIncompatible @J2ktIncompatible private static final long serialVersionUID = 0;

  public LongDomain(boolean supportsFastOffset, DomainConstructorMarker marker) {
    super(supportsFastOffset, marker);
  }
}

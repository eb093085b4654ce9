package unnamed;

import com.google.common.cache.Weigher;

/** A {@link Weigher} that returns a constant value of 1. */
public enum UnitWeigher implements com.google.common.cache.Weigher<Object, Object> {
  INSTANCE;

  @Override
  public final int weigh(Object key, Object value) {
    // Every entry weighs 1, so a maximum weight acts as an entry-count limit.
    return 1;
  }
}

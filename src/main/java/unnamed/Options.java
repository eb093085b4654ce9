/*
 * Map from Option to value, used as a cache key. equals and hashCode follow the map, and
 * updateDiskCacheKey feeds each option's key bytes and value to that option's own updater.
 */
package unnamed;

import java.security.MessageDigest;

public final class Options implements CacheKey {
  public final OptionsMap values = new OptionsMap();

  @Override
  public final void updateDiskCacheKey(MessageDigest messageDigest) {
    for (int i = 0; i < values.size(); i++) {
      Option key = (Option) values.keyAt(i);
      Object value = values.valueAt(i);
      CacheKeyUpdater updater = key.cacheKeyUpdater;
      // The key's bytes are computed once and cached on the option.
      if (key.keyBytes == null) {
        key.keyBytes = key.key.getBytes(CacheKey.CHARSET);
      }
      updater.update(key.keyBytes, value, messageDigest);
    }
  }

  /**
   * Uses containsKey rather than a null check, so an option stored with a null value yields null
   * instead of its default.
   */
  public final Object getValue(Option option) {
    return (values.containsKey(option) ? values.get(option) : option.defaultValue);
  }

  @Override
  public final boolean equals(Object o) {
    if (o instanceof Options) {
      Options other = (Options) o;
      return values.equals(other.values);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return values.hashCode();
  }

  @Override
  public final String toString() {
    return "Options{" +
        "values=" + values +
        '}';
  }
}

/*
 * Holds a SettingsStore, a BooleanPair of defaults, a counter state and a FeatureSet2 that is
 * created from FeatureSet2.DEFAULT on first read. Cloning goes through the copy constructor, which
 * copies only the two default values; the copy gets a fresh SettingsStore and counter, and no
 * cached value.
 */
package unnamed;

import java.util.concurrent.locks.ReentrantLock;

public final class ConfigHolder2 implements Cloneable {

  public final SettingsStore settings;
  public final BooleanPair defaults;
  public FeatureSet2 cachedValue;
  public final CounterState2 state;

  public final FeatureSet2 getCachedValue() {
    if (cachedValue == null) {
      cachedValue = new FeatureSet2(FeatureSet2.DEFAULT);
    }

    return cachedValue;
  }

  public ConfigHolder2(SettingsStore settings) {
    this.settings = settings;
    this.defaults = BooleanPair.OFF;
    this.state = new CounterState2(0);
  }

  public ConfigHolder2(ConfigHolder2 that) {
    settings = new SettingsStore();
    state = new CounterState2(0);
    // A new BooleanPair is built from the fields, so the clone does not share the source's pair
    // instance.
    defaults = new BooleanPair(that.defaults.first, that.defaults.second);
  }

  @Override
  public final Object clone() {
    return new ConfigHolder2(this);
  }

  private final ReentrantLock lock = new ReentrantLock();
}

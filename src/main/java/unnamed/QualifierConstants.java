/*
 * Holds two static values built once when the class loads: a qualifier named "scope_instrument"
 * and a module created from a LazyInitializer with argument 3.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class QualifierConstants {

  public static final ValueWrapper2 scopeInstrumentKey = ColorUtils2.named("scope_instrument");

  public static final Module tracerLazy = ColorUtils2.module(new LazyInitializer(3));
}

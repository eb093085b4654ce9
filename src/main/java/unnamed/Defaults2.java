/*
 * Holds a Koin module, created once at class load from a MappingFunction.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class Defaults2 {

  public static final Module DEFAULT = ColorUtils2.module(new MappingFunction(26));
}

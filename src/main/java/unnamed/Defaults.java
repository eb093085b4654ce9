/*
 * Builds one shared Koin module at class initialization, from a dispatcher created with a fixed
 * argument.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class Defaults {
    public static final Module DEFAULT_VALUE = ColorUtils2.module(
        new ProviderDispatcher(
            22));
}

/*
 * Holds a Koin module, built once at class load by ColorUtils2.module from a LambdaDispatcher3.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class ConfigHolder {
    public static final Module CONFIG = ColorUtils2.module(new LambdaDispatcher3(10));
}

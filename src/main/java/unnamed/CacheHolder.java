/*
 * Holds one shared Koin module, built once at class load from an ExtensionLambda.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class CacheHolder {
    public static final Module module = ColorUtils2.module(new ExtensionLambda(20));
}

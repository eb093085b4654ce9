/*
 * Holds a Koin Module built once at class load through ColorUtils2.module.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class LazyHolder3 {
    public static final Module lazyValue;

    static {
        lazyValue = ColorUtils2.module(new TaggedFunction(24));
    }
}

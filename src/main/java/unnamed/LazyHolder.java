/*
 * Holds a Koin module that is built once, at class initialization, from a new ErrorLogger(2).
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class LazyHolder {
    public static final Module lazyValue = ColorUtils2.module(new ErrorLogger(2));
}

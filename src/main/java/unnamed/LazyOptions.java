/*
 * Builds a Koin Module once, when the class is first initialised, by passing an
 * AlertFunctionRouter created with 7 to ColorUtils2.module.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class LazyOptions {

    public static final Module lazyValue = ColorUtils2.module(new AlertFunctionRouter(7));
}

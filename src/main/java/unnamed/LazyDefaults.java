/*
 * Builds a Koin Module once, when the class is first initialised, by passing a LambdaDispatcher3
 * created with 8 to ColorUtils2.module.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class LazyDefaults {

    public static final Module lazyValue = ColorUtils2.module(new LambdaDispatcher3(8));
}

/*
 * Koin module built once, at class load, from LambdaDispatcher3(4).
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class SharedHolder2
{
    public static final Module shared = ColorUtils2.module(new LambdaDispatcher3(4));
}

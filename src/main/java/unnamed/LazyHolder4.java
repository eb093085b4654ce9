/*
 * Holds a Koin Module built once, at class initialization, from a WalletLambdaDispatcher.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class LazyHolder4 {
    public static final Module instance = ColorUtils2.module(new WalletLambdaDispatcher(2));
}

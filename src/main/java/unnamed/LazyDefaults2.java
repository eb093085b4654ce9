/*
 * Creates one Koin Module at class load from a WalletLambdaDispatcher built with 11.
 */
package unnamed;

import org.koin.core.module.Module;

public abstract class LazyDefaults2 {
   public static final Module lazyDefault;

   static {
      lazyDefault = ColorUtils2.module(new WalletLambdaDispatcher(11));
   }
}

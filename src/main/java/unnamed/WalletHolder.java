/*
 * Function0 that hands back the WalletDetailsFragment it was built with; both switch branches
 * return that same fragment, so variant does not change the result.
 */
package unnamed;

import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment;

import kotlin.jvm.functions.Function0;

public final class WalletHolder implements Function0 {

   public final int variant;
   public final WalletDetailsFragment fragment;


   public WalletHolder(WalletDetailsFragment fragment, int variant) {
      this.variant = variant;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke() {
      switch(this.variant) {
      case 0:
         return this.fragment;
      default:
         return this.fragment;
      }
   }
}

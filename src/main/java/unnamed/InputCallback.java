/*
 * Three-argument callback that forwards to one of two static WalletTransferEpoxyController entry
 * points, chosen by kind.
 */
package unnamed;

import com.zalveria.android.feature.wallet.transfer.WalletTransferEpoxyController;

import java.math.BigDecimal;

import kotlin.jvm.functions.Function3;

public final class  InputCallback implements Function3 {
    public final int kind;
    public final WalletTransferEpoxyController controller;

    public InputCallback(WalletTransferEpoxyController walletTransferEpoxyController, int kind) {
     this.kind = kind;
      this.controller = walletTransferEpoxyController;
  }

   @Override
   public final Object invoke(Object second, Object third, Object source) {
      int kind = this.kind;
      // Kind 0 casts its arguments to String, String and InputSource for address input. Every
      // other kind casts them to String, BigDecimal and BigDecimal for the amount percent.
      // Arguments of another type throw ClassCastException.
      switch (kind) {
         case 0:
            return WalletTransferEpoxyController.invokeAddressInput(this.controller, (String)second, (String)third, (InputSource)source);
         default:
            return WalletTransferEpoxyController.invokeAmountPercent(this.controller, (String)second, (BigDecimal)third, (BigDecimal)source);
      }
   }
}

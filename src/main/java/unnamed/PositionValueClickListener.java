/*
 * Click listener that passes one price from the close-position fragment's instrument snapshot to
 * the callback. Kind 0 sends the best bid, kind 1 the best ask, and any other kind the current
 * price. The snapshot is read at click time, so each click sees the fragment's latest value. The
 * callback receives null when no snapshot is set.
 */
package unnamed;

import android.view.View;

import java.math.BigDecimal;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import com.zalveria.android.feature.position.presenation.ClosePositionFragment;

public final class PositionValueClickListener implements View.OnClickListener {
   public final Function1<BigDecimal, Unit> callback;
   public final ClosePositionFragment fragment;
   public final int kind;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         InstrumentSnapshotModel bidSnapshot = this.fragment.instrumentSnapshot;
         this.callback.invoke(bidSnapshot != null ? bidSnapshot.getBestBid() : null);
         break;
      case 1:
         InstrumentSnapshotModel askSnapshot = this.fragment.instrumentSnapshot;
         this.callback.invoke(askSnapshot != null ? askSnapshot.getBestAsk() : null);
         break;
      default:
         InstrumentSnapshotModel priceSnapshot = this.fragment.instrumentSnapshot;
         this.callback.invoke(priceSnapshot != null ? priceSnapshot.getCurrentPrice() : null);
         break;
      }

   }

    public PositionValueClickListener(Function1<BigDecimal, Unit> callback, ClosePositionFragment fragment, int kind) {
        this.kind = kind;
      this.callback = callback;
      this.fragment = fragment;
   }
}

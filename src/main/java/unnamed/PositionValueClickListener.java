package unnamed;

import android.view.View;

import com.zalveria.android.feature.position.presenation.ClosePositionFragment;

/**
 * The kind picks which price is passed to the callback: 0 is the best bid, 1 the best ask, and
 * anything else the current price.
 */
public final class PositionValueClickListener implements View.OnClickListener {
   public final DispatchFunction7 callback;
   public final ClosePositionFragment fragment;
   public final int kind;

   @Override
   public final void onClick(View view) {
      switch(this.kind) {
      case 0:
         // When no snapshot is present, the callback receives null instead of a price.
         InstrumentSnapshot bidSnapshot = this.fragment.viewModelFactory;
         this.callback.invoke(bidSnapshot != null ? bidSnapshot.bestBid : null);
         break;
      case 1:
         InstrumentSnapshot askSnapshot = this.fragment.viewModelFactory;
         this.callback.invoke(askSnapshot != null ? askSnapshot.bestAsk : null);
         break;
      default:
         InstrumentSnapshot priceSnapshot = this.fragment.viewModelFactory;
         this.callback.invoke(priceSnapshot != null ? priceSnapshot.currentPrice : null);
         break;
      }

   }

    public PositionValueClickListener(DispatchFunction7 callback, ClosePositionFragment fragment, int kind) {
        this.kind = kind;
      this.callback = callback;
      this.fragment = fragment;
   }
}

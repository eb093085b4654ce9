/*
 * Wraps the given view in ViewHolderBase2 and adds nothing of its own.
 */
package unnamed;

import android.view.View;

public final class TickerViewHolder extends ViewHolderBase2 {
   public TickerViewHolder(View containingView) {
      super(containingView);
   }
}

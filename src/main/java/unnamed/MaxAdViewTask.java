/*
 * Runs one of two static MaxAdViewImpl calls on the stored ad view: type 0 selects k and any other
 * type selects n.
 */
package unnamed;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;

public final class MaxAdViewTask implements Runnable {
   public final int type;
   public final MaxAdViewImpl adView;

   public MaxAdViewTask(MaxAdViewImpl adView, int type) {
      this.type = type;
      this.adView = adView;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         MaxAdViewImpl.k(this.adView);
         break;
      default:
         MaxAdViewImpl.n(this.adView);
      }

   }
}

package unnamed;

import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;

/**
 * A `Runnable` that defers a static `MaxFullscreenAdImpl` call with the stored ad and callback.
 * Kind 0 runs `q`, and any other kind runs `u`.
 */
public final class MaxFullscreenAdTask implements Runnable {
   public final int kind;
   public final MaxFullscreenAdImpl ad;
   public final com.applovin.impl.e3 callback;

   public MaxFullscreenAdTask(MaxFullscreenAdImpl maxFullscreenAdImpl, com.applovin.impl.e3 listener, int i) {
      this.kind = i;
      this.ad = maxFullscreenAdImpl;
      this.callback = listener;
   }

   @Override
   public final void run() {
      switch(this.kind) {
         case 0:
            MaxFullscreenAdImpl.q(this.ad, this.callback);
            break;
         // Every non-zero `kind` reaches this branch.
         default:
            MaxFullscreenAdImpl.u(this.ad, this.callback);
      }

   }
}

/*
 * Runnable that reports a failed Audience Network initialization. It turns the stored Throwable
 * into an InitResult and hands it to the stored listener when run.
 */
package unnamed;

import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.internal.dynamicloading.DynamicLoaderFactory;

public final class InitErrorNotifier implements Runnable {
   public final AudienceNetworkAds.InitListener listener;
   public final Throwable error;

   public InitErrorNotifier(AudienceNetworkAds.InitListener listener, Throwable error) {
      this.listener = listener;
      this.error = error;
   }

   @Override
   public final void run() {
      // The error result is built at run time, on whichever thread runs this, not when the
      // notifier is constructed.
      AudienceNetworkAds.InitResult result = DynamicLoaderFactory.createErrorInitResult(this.error);
      this.listener.onInitialized(result);
   }
}

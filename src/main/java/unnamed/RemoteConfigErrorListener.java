/*
 * Listener attached to a realtime config client that ignores updates and, on error, turns on the
 * client's backoff before passing the error to its propagateErrors.
 */
package unnamed;

import com.google.firebase.remoteconfig.ConfigUpdate;
import com.google.firebase.remoteconfig.ConfigUpdateListener;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

public final class RemoteConfigErrorListener implements ConfigUpdateListener {
   public final ConfigRealtimeHttpClient client;

   @Override
   public final void onUpdate(ConfigUpdate update) {
   }

   public RemoteConfigErrorListener(ConfigRealtimeHttpClient client) {
      this.client = client;
   }

   @Override
   public final void onError(FirebaseRemoteConfigException error) {
      ConfigRealtimeHttpClient client = this.client;
      // Backoff is enabled first, so it is already on when the error is propagated.
      client.enableBackoff();
      client.propagateErrors(error);
   }
}

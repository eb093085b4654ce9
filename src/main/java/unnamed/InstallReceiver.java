/*
 * A BroadcastReceiver that passes every received context and intent to the zzl delegate given at
 * construction, and keeps no state of its own.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.android.play.core.appupdate.internal.zzl;

public final class InstallReceiver extends BroadcastReceiver {
   public final zzl delegate;

   public InstallReceiver(zzl delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public void onReceive(Context context, Intent intent) {
      this.delegate.zza(context, intent);
   }
}

/*
 * Runnable that performs one step of NetworkMonitor's connectivity tracking, chosen by mode: 0
 * registers the broadcast receiver, 1 unregisters it, and any other value rechecks connectivity
 * and posts a change notice. All three read and write the monitor's connected and registered
 * fields, so only a successful mode 0 makes a later mode 1 do anything.
 */
package unnamed;

import android.content.IntentFilter;
import android.util.Log;

public final class ConnectivityReceiverTask implements Runnable {
    public final int mode;
    public final NetworkMonitor monitor;

    public ConnectivityReceiverTask(NetworkMonitor networkMonitor, int i) {
        this.mode = i;
        this.monitor = networkMonitor;
    }

    @Override
    // java.lang.Runnable
	public final void run() {
        switch (this.mode) {
            case 0:
                NetworkMonitor networkMonitor = this.monitor;
                // The current state is read before registering, so later rechecks compare against
                // a real baseline rather than a stale field value.
                networkMonitor.connected = networkMonitor.isConnectedNow();
                try {
                    this.monitor.context.registerReceiver(this.monitor.receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
                    this.monitor.registered = true;
                    return;
                } catch (SecurityException e) {
                    if (Log.isLoggable("ConnectivityMonitor", 5)) {
                        Log.w("ConnectivityMonitor", "Failed to register", e);
                    }
                    this.monitor.registered = false;
                    return;
                }
            case 1:
                if (this.monitor.registered) {
                    // The flag is cleared before unregistering, so a repeated mode 1 run does
                    // nothing.
                    this.monitor.registered = false;
                    NetworkMonitor networkMonitor2 = this.monitor;
                    networkMonitor2.context.unregisterReceiver(networkMonitor2.receiver);
                    return;
                }
                return;
            default:
                boolean wasConnected = this.monitor.connected;
                NetworkMonitor networkMonitor3 = this.monitor;
                networkMonitor3.connected = networkMonitor3.isConnectedNow();
                // A notifier is posted only when the state flipped; two rechecks that both see the
                // same state post nothing.
                if (wasConnected != this.monitor.connected) {
                    if (Log.isLoggable("ConnectivityMonitor", 3)) {
                        Log.d("ConnectivityMonitor", "connectivity changed, isConnected: " + this.monitor.connected);
                    }
                    NetworkMonitor networkMonitor4 = this.monitor;
                    // The notifier carries the newly read connected value and is posted through
                    // ObjectsUtils.mainHandler() rather than run on this thread.
                    ConnectivityChangeNotifier notifier = new ConnectivityChangeNotifier(networkMonitor4, networkMonitor4.connected, 1);
                    ObjectsUtils.mainHandler().post(notifier);
                    return;
                }
                return;
        }
    }
}

/*
 * Reports whether the device has an active, connected network, and queues registration and
 * unregistration work on a serial background executor. isConnected queries the ConnectivityManager
 * from the provider and treats a failed query as connected. register and unregister each queue a
 * ConnectivityReceiverTask, told apart by its second argument, so the two run one after another in
 * submission order.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

public final class ConnectivityMonitor2 implements LifecycleListener2 {
    /**
     * SERIAL_EXECUTOR runs queued tasks one at a time, so the tasks from a register followed by an
     * unregister never overlap.
     */
    public static final Executor EXECUTOR = AsyncTask.SERIAL_EXECUTOR;
    public final Context appContext;
    public final ConnectivityManagerProvider connectivityManagerProvider;
    public final com.facebook.internal.e connectivityCheckTask;
    public final ListenerNotifier listener;
    public volatile boolean registered;
    public volatile boolean receiverPending;

    public ConnectivityMonitor2(Context context, ConnectivityManagerProvider connectivityManagerProvider, ListenerNotifier listenerNotifier) {
        this.connectivityCheckTask = new com.facebook.internal.e(this, 5);
        // Holds the application context rather than the caller's, so the monitor does not keep a
        // shorter-lived context reachable.
        this.appContext = context.getApplicationContext();
        this.connectivityManagerProvider = connectivityManagerProvider;
        this.listener = listenerNotifier;
    }

    public final boolean isConnected() {
        NetworkInfo activeNetworkInfo;
        try {
            activeNetworkInfo = ((ConnectivityManager) this.connectivityManagerProvider.get()).getActiveNetworkInfo();
        } catch (RuntimeException e) {
            if (Log.isLoggable("ConnectivityMonitor", 5)) {
                Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e);
            }
            // A RuntimeException during the query counts as connected, so a failure never reports
            // the device as offline.
            return true;
        }
        // A null NetworkInfo means there is no active network, which counts as disconnected.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override // unnamed.LifecycleListener2
    public final boolean register() {
        ConnectivityReceiverTask connectivityReceiverTask = new ConnectivityReceiverTask(this, 0);
        Executor executor = EXECUTOR;
        executor.execute(connectivityReceiverTask);
        // Returns true as soon as the task is queued; the work itself runs later on the executor.
        return true;
    }

    @Override // unnamed.LifecycleListener2
    public final void unregister() {
        ConnectivityReceiverTask connectivityReceiverTask = new ConnectivityReceiverTask(this, 1);
        Executor executor = EXECUTOR;
        executor.execute(connectivityReceiverTask);
    }
}

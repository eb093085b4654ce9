/*
 * Tracks whether a network with internet and unrestricted capabilities is available, starting from
 * false. Construction registers a NetworkStateCallback that is given this monitor. If registration
 * throws SecurityException, the exception is logged and no callback is registered.
 */
package unnamed

import android.content.Context
import android.net.NetworkCapabilities
import android.net.NetworkRequest

import com.zalveria.android.util.extensions.getConnectivityManager

import java.util.ArrayList

class ConnectivityMonitor(context: Context) {
    val connectivityState: StateSubject<Boolean> = StateSubject.createDefault(false)
    /**
     * This is the same object as connectivityState, not a copy.
     */
    val connectivityStateView: StateSubject<Boolean> = this.connectivityState
    val callbacks: ArrayList<Any> = ArrayList()

    init {
        try {
            val networkRequest = NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
                .build()
            context.getConnectivityManager().registerNetworkCallback(networkRequest, NetworkStateCallback(this, 1))
        } catch (e: SecurityException) {
            AppLogger.instance.e(e)
        }
    }
}

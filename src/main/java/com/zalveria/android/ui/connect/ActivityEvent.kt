package com.zalveria.android.ui.connect

/** What the connect screen reacts to: entering it (or retrying) and the socket's connection changes. */
sealed class ActivityEvent {
    object OnConnectScreen : ActivityEvent()
    object OnConnected : ActivityEvent()
    class OnDisconnected(val reason: Throwable?) : ActivityEvent()
}

/** What the connect screen shows: the progress while connecting, else the reason of the failure. */
data class ConnectionState(val isConnecting: Boolean, val disconnectionReason: Throwable?)

/*
 * Singleton exception whose message reports that the socket reconnect limit was exceeded.
 */
package com.zalveria.android.network.websocket.error

object ReconnectLimitExceeded : Exception("Socket reconnect limit exceeded")

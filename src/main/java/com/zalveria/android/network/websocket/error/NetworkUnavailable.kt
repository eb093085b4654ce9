/*
 * Singleton exception whose message reports that the network is unavailable.
 */
package com.zalveria.android.network.websocket.error

object NetworkUnavailable : Exception("Network unavailable")

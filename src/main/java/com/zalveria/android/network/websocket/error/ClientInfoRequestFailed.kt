/*
 * Singleton exception whose message reports that the client info request failed.
 */
package com.zalveria.android.network.websocket.error

object ClientInfoRequestFailed : Exception("Client info request failed")

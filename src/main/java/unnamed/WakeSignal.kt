/*
 * Lets a coroutine suspend until wake is called. The conflated channel merges repeated wakes sent
 * before a receive into one.
 */
package unnamed

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.onFailure

class WakeSignal {
    private val channel = Channel<Any?>(Channel.CONFLATED)
    suspend fun waitForWake(): Any? = channel.receive()
    fun wake() {
        channel.trySend(null).onFailure {
            throw Exception("Waiter.wait failed", it)
        }
    }
}

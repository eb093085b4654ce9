package unnamed

import kotlinx.coroutines.channels.Channel

open class ChannelWaiter {
    /**
     * A conflated channel holds only the latest value, and unread values are overwritten.
     */
    private val channel = Channel<Any?>(Channel.CONFLATED)

    suspend fun waitForWake(): Any? {
        return channel.receive()
    }

    fun wake(value: Any?) {
        val result = channel.trySend(value)
        if (result.isFailure) {
            // A conflated channel never rejects a send for being full, so this only fails once the
            // channel is closed.
            throw Exception("WaiterWithValue.wait failed", result.exceptionOrNull())
        }
    }
}

/*
 * Turns a reactive publisher into flow emissions through a channel subscription, which consume
 * cancels on finish or failure.
 */
package unnamed

import kotlinx.coroutines.channels.consume
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.reactive.openSubscription

internal suspend inline fun <T> FlowCollector<T>.collectChannel(source: SourcePublisher<T>) {
    source.openSubscription().consume {
        for (value in this) {
            emit(value)
        }
    }
}

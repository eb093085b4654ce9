/*
 * On deserialization readResolve replaces this holder with its elements added together from
 * EmptyCoroutineContext, so an empty array yields EmptyCoroutineContext.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class SerializedContext(private val elements: Array<CoroutineContext>) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }

    private fun readResolve(): Any = elements.fold<CoroutineContext, CoroutineContext>(EmptyCoroutineContext) { context, element -> context + element }
}

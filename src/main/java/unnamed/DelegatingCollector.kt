/*
 * DelegatingCollector is a FlowCollector that passes each emitted value to one of two receivers,
 * chosen by kind. Equality and hashing go through getFunctionDelegate, which builds a function
 * reference naming the receiver and its target method. Two collectors therefore match when their
 * references match.
 */
package unnamed

import com.google.firebase.sessions.settings.SessionConfigs

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.FlowCollector

/**
 * A FlowCollector that forwards every value to a bound function reference:
 * kind 0 updates the state of an [AsyncImagePainter], any other kind stores
 * the value in an [AtomicReference].
 */
class DelegatingCollector(private val target: Any, private val kind: Int) : FlowCollector<Any?>, FunctionAdapter {

    /**
     * Each value is cast to the type the target method expects, so a value of the wrong type
     * throws ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                (target as AsyncImagePainter).updateState(value as AsyncImagePainterState)
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as AtomicReference<Any?>).set(value as SessionConfigs)
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        return when (kind) {
            // Both branches do the same thing. Any other FlowCollector that is also a
            // FunctionAdapter counts as equal when its function delegate is equal.
            0 -> if (other is FlowCollector<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
            else -> if (other is FlowCollector<*> && other is FunctionAdapter) {
                getFunctionDelegate() == other.getFunctionDelegate()
            } else {
                false
            }
        }
    }

    /**
     * Each call builds a new reference object holding the receiver, the declaring class, the
     * method name and its signature.
     */
    override fun getFunctionDelegate(): Function<*> {
        return when (kind) {
            0 -> AdaptedFunctionReference(
                2,
                target as AsyncImagePainter,
                AsyncImagePainter::class.java,
                "updateState",
                "updateState(Lcoil/compose/AsyncImagePainter\$State;)V",
                4,
            )
            else -> AdaptedFunctionReference(
                2,
                target as AtomicReference<*>,
                AtomicReference::class.java,
                "set",
                "set(Ljava/lang/Object;)V",
                4,
            )
        }
    }

    override fun hashCode(): Int {
        return when (kind) {
            // The hash is taken from the same delegate that equals compares.
            0 -> getFunctionDelegate().hashCode()
            else -> getFunctionDelegate().hashCode()
        }
    }
}

/*
 * Lazy holder that runs its initializer on the first read of value, caches the result and then
 * drops the initializer. A private sentinel separates "not yet computed" from a computed null.
 * Serialization replaces the object with a SerializedLazy of the value, which forces
 * initialization first, and direct deserialization is rejected.
 */
package unnamed

import java.io.InvalidObjectException
import java.io.ObjectInputStream
import java.io.Serializable

class SafeLazyImpl : Lazy<Any?>, Serializable {
    var _value: Any? = UNINITIALIZED_VALUE
    var initializer: (() -> Any?)? = null

    override val value: Any?
        get() {
            if (_value === UNINITIALIZED_VALUE) {
                // The initializer must be assigned before the first read, or !! throws. It is
                // called at most once per successful initialization.
                _value = initializer!!()
                initializer = null
            }
            return _value
        }

    override fun isInitialized(): Boolean {
        return _value !== UNINITIALIZED_VALUE
    }

    override fun toString(): String {
        return if (isInitialized()) value.toString() else "Lazy value not initialized yet."
    }

    private fun writeReplace(): Any = SerializedLazy(value)
    private fun readObject(stream: ObjectInputStream): Unit =
        throw InvalidObjectException("Deserialization is supported via proxy only")
}

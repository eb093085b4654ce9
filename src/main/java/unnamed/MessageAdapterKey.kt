/*
 * Serves as a lookup key made of a type and its annotations. Two keys are equal when their classes
 * match exactly, the types are equal and the annotation arrays match element by element.
 */
package unnamed

import java.lang.reflect.Type
import java.util.Arrays

class MessageAdapterKey(val type: Type, val annotations: Array<out Annotation>) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (MessageAdapterKey::class.java != other?.javaClass) {
            return false
        }
        other as MessageAdapterKey
        if (type != other.type) {
            return false
        }
        // Equality compares array contents, not array identity, and hashCode hashes the same
        // contents, so separate arrays holding equal annotations give equal keys.
        if (!Arrays.equals(annotations, other.annotations)) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = type.hashCode() * 31 + Arrays.hashCode(annotations)

    override fun toString(): String =
        "MessageAdapterKey(type=" + type + ", annotations=" + Arrays.toString(annotations) + ")"
}

/*
 * Wraps a serial descriptor so it reports itself as nullable. Every member it does not override is
 * delegated to the wrapped descriptor, and the serial name gains a trailing "?".
 */
package unnamed

import kotlinx.serialization.descriptors.SerialDescriptor

class NullableSerialDescriptor(private val original: SerialDescriptor) :
    SerialDescriptor by original, TypedSerializer {
    override val isNullable: Boolean
        get() = true

    override val serialName = "${original.serialName}?"
    override val elementNames: Set<String> = PolyDefaults.cachedNames(original)

    /**
     * Two wrappers are equal exactly when their wrapped descriptors are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NullableSerialDescriptor) return false

        if (original != other.original) return false

        return true
    }

    override fun hashCode(): Int {
        // Multiplying by 31 keeps equal wrappers hashing alike. It also lets the hash differ from
        // the wrapped descriptor's own hash, except when that hash is zero.
        return original.hashCode() * 31
    }

    override fun toString(): String {
        return "$original?"
    }
}

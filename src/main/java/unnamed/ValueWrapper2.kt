/*
 * A Koin qualifier identified by a string: equal strings give equal qualifiers with the same hash,
 * and toString returns the bare string.
 */
package unnamed

import org.koin.core.qualifier.Qualifier

class ValueWrapper2(override val value: String) : Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ValueWrapper2) {
            return false
        }

        if (value != other.value) return false

        return true
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}

/*
 * A Koin qualifier keyed by a class. Its value is ClassNames.fullName of the type, and equality,
 * hashing and toString all use only that value.
 */
package unnamed

import kotlin.reflect.KClass
import org.koin.core.qualifier.Qualifier

class TypeKey2(type: KClass<*>) : Qualifier {
    val type: KClass<*> = type

    /**
     * Computed once, at construction.
     */
    override val value: String = ClassNames.fullName(type)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TypeKey2
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}

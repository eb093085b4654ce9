/*
 * Serves as a base for reflective type parameters. Identity comes from name plus owning container,
 * the Java declaration is resolved lazily, and toString puts the variance before the name.
 */
package unnamed

import java.lang.reflect.GenericDeclaration
import kotlin.reflect.KTypeParameter
import kotlin.reflect.KVariance
import kotlin.reflect.jvm.internal.KTypeParameterOwnerImpl

abstract class TypeParameterBase(container: KTypeParameterOwnerImpl) : KTypeParameter {
    internal val container: Any = container

    /**
     * PUBLICATION mode may compute this more than once under contention but keeps one result; it
     * is null when the container is not a ReflectiveOwner.
     */
    internal val javaContainingDeclaration: GenericDeclaration? by lazy(LazyThreadSafetyMode.PUBLICATION) {
        resolveJavaDeclaration(this)
    }

    override fun equals(other: Any?): Boolean = other is TypeParameterBase && name == other.name && container == other.container

    /**
     * Uses the same two properties as equals, so equal parameters hash alike.
     */
    override fun hashCode(): Int = container.hashCode() * 31 + name.hashCode()

    override fun toString(): String {
        val builder = StringBuilder()
        // For example, an OUT parameter named T prints "out T", and an invariant one prints just
        // "T".
        when (variance) {
            KVariance.INVARIANT -> Unit
            KVariance.IN -> builder.append("in ")
            KVariance.OUT -> builder.append("out ")
        }
        return builder.append(name).toString()
    }

    companion object {
        fun resolveJavaDeclaration(typeParameter: TypeParameterBase): GenericDeclaration? = (typeParameter.container as? ReflectiveOwner)?.findJavaDeclaration()
    }
}

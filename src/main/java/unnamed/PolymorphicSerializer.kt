/*
 * Describes polymorphic serialization of a base class.
 */
package unnamed

import kotlin.reflect.KClass

class PolymorphicSerializer<T : Any>(baseClass: KClass<T>) : f5<T>() {
    val baseClass: KClass<T> = baseClass
    val b: List<Any?> = emptyList()
    /**
     * With PUBLICATION, concurrent first reads may each build the descriptor, but only one value
     * is kept.
     */
    val c: Lazy<Any?> = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorLambdas(this, 4))

    override fun c(): KClass<T> {
        return baseClass
    }

    override val descriptor: w29
        get() = c.value as w29

    override fun toString(): String {
        return "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
    }
}

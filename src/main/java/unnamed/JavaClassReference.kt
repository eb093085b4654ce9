package unnamed

/**
 * Class container for a Java class, used when Kotlin reflection is not available.
 *
 * - Does NOT support [members].
 */
internal class JavaClassReference(
    override val jClass: Class<*>,
) : ClassContainer {
    /**
     * Always throws, because member listing needs Kotlin reflection.
     */
    override val members: Collection<Any>
        get() = throw KotlinReflectionUnavailableError()

    /**
     * Equality and hash code depend only on jClass, so two references to the same class are equal.
     */
    override fun equals(other: Any?): Boolean = other is JavaClassReference && jClass == other.jClass

    override fun hashCode(): Int = jClass.hashCode()

    override fun toString(): String = "$jClass (Kotlin reflection is not available)"
}

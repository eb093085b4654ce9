/*
 * Describes a primitive serial type by its serial name and kind. It reports zero elements, no
 * annotations and a type that is neither nullable nor inline, and it rejects every element lookup
 * with IllegalStateException.
 */
package unnamed

/**
 * Descriptor of a primitive type, which has no elements.
 *
 * @param serialName The serial name of the primitive.
 */
class PrimitiveDescriptor(
    override val serialName: String,
    private val kind: PrimitiveKind
) : SchemaDescriptor {

    override val elementsCount: Int
        get() = 0

    /**
     * With elementsCount fixed at 0 there is no valid index or name, so every element accessor
     * throws whatever its argument.
     */
    override fun getElementName(i: Int): String =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementIndex(name: String): Int =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementAnnotations(i: Int): List<Annotation> =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getElementDescriptor(i: Int): SchemaDescriptor =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun isElementOptional(i: Int): Boolean =
        throw IllegalStateException("Primitive descriptor does not have elements")

    override fun getAnnotations(): List<Annotation> = emptyList()

    override fun getKind(): SerialKind = kind

    override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    /**
     * Two descriptors are equal when both serial name and kind match; hashCode combines the same
     * two fields, which keeps it consistent with equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrimitiveDescriptor) return false
        return serialName == other.serialName &&
            kind == other.kind
    }

    override fun hashCode(): Int {
        var result = serialName.hashCode()
        result += 31 * kind.hashCode()
        return result
    }

    /**
     * The kind is left out, so descriptors that differ only in kind print the same.
     */
    override fun toString(): String =
        "PrimitiveDescriptor($serialName)"
}

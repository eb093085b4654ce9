/*
 * Freezes a builder's element data into arrays and a name-to-index map at construction, then
 * answers lookups by index or by name from those copies. Equality and hashing depend on the serial
 * name, the type parameter descriptors and the element count. Equality also compares each element
 * descriptor's serial name and kind. The hash is computed once, on first use.
 */
package unnamed

/**
 * Descriptor assembled from a [DescriptorBuilder]: element names, descriptors, annotations and
 * optionality flags are copied out of the builder when the descriptor is created.
 */
internal class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    private val elementCount: Int,
    typeParameters: List<SchemaDescriptor>,
    builder: DescriptorBuilder
) : SchemaDescriptor, TypedSerializer {

    override val annotations: List<Annotation> = builder.annotations
    /**
     * A hash set, so duplicate names collapse here while the name array keeps them.
     */
    override val elementNames: Set<String> = builder.elementNames.toHashSet()

    private val elementNameArray: Array<String> = builder.elementNames.toTypedArray()
    private val elementDescriptors: Array<SchemaDescriptor> = builder.elementDescriptors.toDescriptorArray()
    private val elementAnnotations: Array<List<Annotation>> = builder.elementAnnotations.toTypedArray()
    private val elementOptional: BooleanArray = builder.elementOptionals.toBooleanArray()
    /**
     * Built from the array in order, so for a duplicate name the later index wins. For example,
     * names [a, b, a] map a to 2.
     */
    private val elementIndices: Map<String, Int> = elementNameArray
        .withIndex()
        .map { it.value to it.index }
        .toMap()

    private val typeParameterDescriptors = typeParameters.toDescriptorArray()
    private val hashCodeLazy: Lazy<Int> = lazy { _hashCode() }

    override val isNullable: Boolean
        get() = false

    /**
     * An unknown name yields -3 rather than throwing.
     */
    override fun getElementIndex(name: String): Int = elementIndices[name] ?: -3

    /**
     * The indexed accessors below throw ArrayIndexOutOfBoundsException for an index outside the
     * builder's element lists.
     */
    override fun getElementDescriptor(index: Int): SchemaDescriptor = elementDescriptors[index]

    /**
     * Reports the constructor's count, not the size of the copied arrays. equals and toString
     * iterate up to this value, so it must not exceed the arrays' length.
     */
    override val elementsCount: Int
        get() = elementCount

    override fun getElementName(index: Int): String = elementNameArray[index]

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun isInline(): Boolean = false


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (this.serialName != other.serialName) return false
        if (!this.typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        // Element names, annotations and optionality are not compared, so two descriptors whose
        // elements differ only in name are equal.
        if (this.elementCount != other.elementsCount) return false

        for (index in 0 until elementCount) {
            if (elementDescriptors[index].serialName != other.getElementDescriptor(index).serialName) return false
            if (elementDescriptors[index].kind != other.getElementDescriptor(index).kind) return false
        }

        return true
    }

    override fun hashCode(): Int = hashCodeLazy.value

    /**
     * Element details are left out, which keeps the hash consistent with equals, since descriptors
     * that are equal there share all three inputs.
     */
    private fun _hashCode(): Int {
        var result = serialName.hashCode()
        result = 31 * result + typeParameterDescriptors.contentHashCode()
        result = 31 * result + elementsCount
        return result
    }

    override fun toString(): String {
        // For example, a descriptor named Point whose elements x and y have descriptors named
        // kotlin.Int prints Point(x: kotlin.Int, y: kotlin.Int); with zero elements it prints
        // Point().
        return (0 until elementCount).joinToString(separator = ", ", prefix = "$serialName(", postfix = ")") {
            getElementName(it) + ": " + getElementDescriptor(it).serialName
        }
    }
}

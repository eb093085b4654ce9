/*
 * Describes a serializable class with a fixed number of elements: names and optional flags are
 * filled in order through addElement, and child serializers, type parameter descriptors and the
 * hash code are computed lazily by helper calls. The name-to-index map exists only after the last
 * element is added, so lookups by name must follow full registration. Equality compares serial
 * name, type parameter descriptors and each element descriptor's serial name and kind.
 */
package unnamed

open class PluginGeneratedSerialDescriptor(
    final override val serialName: String,
    val generator: GeneratedSerializer<*>?,
    final override val elementsCount: Int
) : SerialDescriptor, TypedSerializer {
    /**
     * Index of the last added element; -1 means none yet.
     */
    var currentIndex = -1
    val elementNames = Array(elementsCount) { "[UNINITIALIZED]" }
    val elementAnnotations = arrayOfNulls<List<Annotation>?>(elementsCount)
    val elementOptional = BooleanArray(elementsCount) { false }

    var indexByName = mapOf<String, Int>()

    /**
     * PUBLICATION mode lets concurrent first reads each run the initializer, but all callers see
     * the first value stored.
     */
    val childSerializers: Array<out KSerializer<*>> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        this.createChildSerializers()
    }

    val typeParameterDescriptors: Array<out SerialDescriptor> by lazy(LazyThreadSafetyMode.PUBLICATION) {
        this.typeParameterDescriptorsImpl()
    }

    val hashCodeValue: Int by lazy(LazyThreadSafetyMode.PUBLICATION) {
        hashSerialDescriptorImpl(this)
    }

    override val kind: SerialKind
        get() = JsonKindArray.CLASS

    final override val elementNamesIterable: Set<String>
        get() = indexByName.keys

    final override fun getElementIndex(name: String): Int {
        // -3 marks a name that is not an element of this descriptor
        return indexByName[name] ?: -3
    }

    final override fun getElementName(index: Int): String {
        return elementNames[index]
    }

    final override fun getElementAnnotations(index: Int): List<Annotation> {
        return elementAnnotations[index] ?: emptyList()
    }

    override fun getElementDescriptor(index: Int): SerialDescriptor {
        return childSerializers[index].descriptor
    }

    final override fun isElementOptional(index: Int): Boolean {
        return elementOptional[index]
    }

    /**
     * Each call takes the next slot; calling more than elementsCount times throws
     * ArrayIndexOutOfBoundsException. Annotations are reset to null, so getElementAnnotations
     * returns an empty list.
     */
    fun addElement(name: String, isOptional: Boolean) {
        currentIndex++
        elementNames[currentIndex] = name
        elementOptional[currentIndex] = isOptional
        elementAnnotations[currentIndex] = null

        // the name lookup is built once the last element has been added
        if (currentIndex == elementsCount - 1) {
            val map = HashMap<String, Int>()
            // Duplicate names map to their last index, since later puts overwrite earlier ones.
            for (i in elementNames.indices) {
                map.put(elementNames[i], i)
            }
            indexByName = map
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PluginGeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    override fun hashCode(): Int = hashCodeValue

    override fun toString(): String {
        // For serialName "Point" with elements x and y this yields "Point(x, y)"; slots never
        // added print as [UNINITIALIZED].
        return (0 until elementsCount)
            .joinToString(", ", "$serialName(", ")") { getElementName(it) }
    }

    final override val isNullable: Boolean
        get() = false

    override val isInline: Boolean
        get() = false

    final override val annotations: List<Annotation>
        get() = emptyList()
}

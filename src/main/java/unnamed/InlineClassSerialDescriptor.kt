/*
 * A serial descriptor for an inline class, with exactly one element and isInline fixed to true.
 */
package unnamed

class InlineClassSerialDescriptor(
    name: String,
    generatedSerializer: UnsupportedSerializer,
) : PluginGeneratedSerialDescriptor(name, generatedSerializer, 1) {

    override val isInline: Boolean = true

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Although any SchemaDescriptor passes this check, equality also needs the other to be an
        // InlineClassSerialDescriptor with matching type parameter descriptors, the same serial
        // name, and the same serial name and kind for each element.
        if (other !is SchemaDescriptor) return false
        
        return serialName == other.serialName &&
                (other as? InlineClassSerialDescriptor)?.let {
                    it.isInline && typeParameterDescriptors.contentEquals(it.typeParameterDescriptors)
                } == true &&
                elementsCount == other.elementsCount &&
                (0 until elementsCount).all {
                    getElementDescriptor(it).serialName == other.getElementDescriptor(it).serialName &&
                            getElementDescriptor(it).kind == other.getElementDescriptor(it).kind
                }
    }

    override fun hashCode(): Int {
        return super.hashCode() * 31
    }
}

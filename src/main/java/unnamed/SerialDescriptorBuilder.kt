/*
 * Fills in a descriptor for a sealed-class serializer at two levels, chosen by index. Index 0
 * builds the outer shape, a "type" string element plus a "value" element, and hands a new builder
 * with index 1 the job of describing that value. Index 1 adds one element for each subclass name.
 */
package unnamed

class SerialDescriptorBuilder(
    val serializer: SealedSerializer<*>,
    val index: Int,
) : (DescriptorBuilder) -> Unit {
    override fun invoke(builder: DescriptorBuilder) {
        when (index) {
            0 -> {
                Converters.registerTag(StringDescriptorTag.INSTANCE)
                builder.addElement("type", StringTypeSerializer.descriptor)
                // The inner descriptor's name embeds the base class's simple name, so a base class
                // Shape gives kotlinx.serialization.Sealed<Shape>.
                builder.addElement(
                    "value",
                    buildDescriptor(
                        "kotlinx.serialization.Sealed<" + serializer.baseClass.simpleName + ">",
                        DescriptorKind.VALUE,
                        emptyArray<SchemaDescriptor>(),
                        SerialDescriptorBuilder(serializer, 1)
                    )
                )
                builder.annotations = serializer.subclasses
            }

            else -> {
                for (entry in serializer.serializersByName) {
                    builder.addElement(
                        entry.key,
                        entry.value.descriptor
                    )
                }
            }
        }
    }
}

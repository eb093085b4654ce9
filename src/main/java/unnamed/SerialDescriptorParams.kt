package unnamed

import kotlin.reflect.KClass
import kotlinx.serialization.SerializationException

/**
 * Serializer that either looks up a contextual serializer for a class (kind = 0)
 * or writes the Unit object as an empty structure (kind = 1).
 */
class SerialDescriptorParams : TypeSerializer<Any> {

    /**
     * kind 0 means serializableClassOrUnit holds a KClass, and kind 1 means it holds the Unit
     * instance.
     */
    val kind: Int
    val serializableClassOrUnit: Any

    // contains arguments' serializers if kind = 0 (Contextual), empty otherwise
    val typeArgumentsSerializers: List<TypeSerializer<*>>

    // descriptorParam is either a lazily built descriptor (when kind = 1, Unit) or the contextual descriptor (when kind = 0, Contextual)
    val descriptorParam: Any

    // Unit object
    constructor(objectInstance: Unit) {
        this.kind = 1
        this.serializableClassOrUnit = objectInstance
        this.typeArgumentsSerializers = emptyList()
        // PUBLICATION lets several threads build the descriptor at once, but only the first result
        // is kept.
        this.descriptorParam = lazy(LazyThreadSafetyMode.PUBLICATION, DescriptorInitializer(this, 20))
    }

    // Contextual
    constructor(serializableClass: KClass<*>, typeArgumentsSerializers: Array<out TypeSerializer<*>>) {
        this.kind = 0
        this.serializableClassOrUnit = serializableClass
        this.typeArgumentsSerializers = typeArgumentsSerializers.asList()
        // The contextual descriptor is wrapped together with the class, so the descriptor also
        // carries the class.
        val desc = ProblemLocation("kotlinx.serialization.ContextualSerializer", DescriptorKind.CONTEXTUAL) { }
        this.descriptorParam = ContextualDescriptor(desc, serializableClass)
    }

    override val descriptor: SchemaDescriptor
        get() = when (kind) {
            0 -> descriptorParam as ContextualDescriptor
            else -> (descriptorParam as Lazy<*>).value as SchemaDescriptor
        }

    override fun deserialize(decoder: ValueDecoder): Any = when (kind) {
        0 -> {
            // The serializer is looked up in the decoder's module on every call. If there is none,
            // throwSerializerNotFound throws.
            val s = decoder.serializersModule.serializerFor(
                serializableClassOrUnit as KClass<*>, typeArgumentsSerializers
            )
                ?: serializableClassOrUnit.throwSerializerNotFound()
            @Suppress("UNCHECKED_CAST")
            decoder.decodeSerializableValue(s as TypeSerializer<Any>)
        }

        else -> {
            val desc = descriptor
            val composite = decoder.beginStructure(desc)
            // Unit has no elements, so when decoding is not sequential, the first index must be
            // -1, the end of the structure. Any other index is rejected.
            if (!composite.decodeSequentially()) {
                val index = composite.decodeElementIndex(descriptor)
                if (index != -1) {
                    throw SerializationException(TextHelpers.prefixed(index, "Unexpected index "))
                }
            }
            composite.endStructure(desc)
            // Returns the same Unit instance given at construction.
            serializableClassOrUnit
        }
    }

    override fun serialize(encoder: ValueEncoder, value: Any) {
        when (kind) {
            0 -> {
                val s = encoder.serializersModule.serializerFor(
                    serializableClassOrUnit as KClass<*>, typeArgumentsSerializers
                )
                    ?: serializableClassOrUnit.throwSerializerNotFound()
                @Suppress("UNCHECKED_CAST")
                encoder.encodeSerializableValue(s as TypeSerializer<Any?>, value)
            }

            else -> {
                // Unit is written as an empty structure: begin, then end, with no elements in
                // between.
                val s = encoder.beginStructure(descriptor)
                s.endStructure(descriptor)
            }
        }
    }
}

/*
 * Serializes and deserializes SignTypedData under the serial name "eth_signTypedData_v4" with two
 * string elements, address and typedDataJson. Decoding reads each element, records the ones
 * present in a bitmask, and hands the mask with both values to the SignTypedData constructor.
 * Encoding lets SignMethod.writeSelf write first and then writes both strings in index order.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SignTypedDataRequestSerializer : GeneratedSerializer<SignTypedData> {
    override val descriptor: PluginGeneratedSerialDescriptor =
        PluginGeneratedSerialDescriptor("eth_signTypedData_v4", this, 2).apply {
            // The false flag marks each element as non-optional. Index 0 is address and index 1 is
            // typedDataJson.
            addElement("address", false)
            addElement("typedDataJson", false)
        }

    /**
     * The order matches the element indices, with a String serializer for each.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), String.serializer())

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        AppLockNavigator.EMPTY_SERIALIZERS

    override fun deserialize(decoder: Decoder): SignTypedData {
        val descriptor = descriptor
        val input = decoder.beginStructure(descriptor)

        // Bit 1 means address was read and bit 2 means typedDataJson was read, so 3 means both
        // were read.
        var seenMask = 0
        var address: String? = null
        var typedDataJson: String? = null
        // Formats that report sequential decoding deliver the elements in declared order. Both are
        // read directly, and the mask is set to 3 without looking up indices.
        if (input.decodeSequentially()) {
            address = input.decodeStringElement(descriptor, 0)
            typedDataJson = input.decodeStringElement(descriptor, 1)
            seenMask = 3
        } else {
            var reading = true
            while (reading) {
                // Elements can arrive in any order. A repeated index overwrites the earlier value
                // and leaves the mask unchanged, while an index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = input.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> reading = false
                    0 -> {
                        address = input.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }
                    1 -> {
                        typedDataJson = input.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        input.endStructure(descriptor)
        // A field that never arrived stays null and its bit stays clear. For example, input with
        // only address passes mask 1 and a null typedDataJson.
        return SignTypedData(seenMask, address, typedDataJson)
    }

    override fun serialize(encoder: Encoder, value: SignTypedData) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        // SignMethod.writeSelf runs before elements 0 and 1 are encoded.
        SignMethod.writeSelf(value, output, descriptor)
        output.encodeStringElement(descriptor, 0, value.address)
        output.encodeStringElement(descriptor, 1, value.typedDataJson)
        output.endStructure(descriptor)
    }
}

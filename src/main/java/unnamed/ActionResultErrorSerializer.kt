/*
 * Converts ActionResult.Error to and from a two-element structure, a Long code and a String
 * message, with kotlinx.serialization. The descriptor fixes element 0 as code and element 1 as
 * message. childSerializers returns the matching serializers in that order, and both deserialize
 * and serialize address elements by those indices. Decoding records which elements arrived in a
 * bit mask and fails if either one is absent.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object ActionResultErrorSerializer : GeneratedSerializer<ActionResult.Error> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.coinbase.android.nativesdk.message.response.ActionResult.Error", this, 2).apply {
            addElement("code", isOptional = false)
            addElement("message", isOptional = false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Long.serializer(), String.serializer())
    }

    override fun deserialize(decoder: Decoder): ActionResult.Error {
        var code: Long = 0
        var message: String = ""
        // Bit mask of decoded elements: 1 for code and 2 for message, so 3 means both arrived.
        var seen = 0
        decoder.decodeStructure(descriptor) {
            // When the decoder promises elements in declaration order, both are read by index
            // without a loop and the mask is set straight to 3.
            if (decodeSequentially()) { // sequential decoding protocol
                code = decodeLongElement(descriptor, 0)
                message = decodeStringElement(descriptor, 1)
                seen = 3
            } else {
                while (true) {
                    // Elements may arrive in any order. An index above 1 aborts with
                    // UnknownFieldException, and a repeated index overwrites the earlier value.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break
                        0 -> {
                            code = decodeLongElement(descriptor, 0)
                            seen = seen or 1
                        }
                        1 -> {
                            message = decodeStringElement(descriptor, 1)
                            seen = seen or 2
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }

        // both fields are required
        if ((seen and 3) != 3) {
            // For example, input holding only code leaves seen at 1, so bit 2 is unset and message
            // is reported missing.
            throwMissingFieldException(seen, 3, descriptor)
        }

        return ActionResult.Error(
            code = code,
            message = message
        )
    }

    override fun serialize(encoder: Encoder, value: ActionResult.Error) {
        encoder.encodeStructure(descriptor) {
            // Both elements are always written, which matches their non-optional flags in the
            // descriptor.
            encodeLongElement(descriptor, 0, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
    }
}

/*
 * Converts an SdkMessage with any content type to and from a six-field structure for
 * kotlinx.serialization. The descriptor fixes the field names and indices 0 to 5, childSerializers
 * lists the field serializers in that order, and deserialize and serialize use the same indices,
 * so all three must change together. Decoding keeps each field in a local and records in a bit
 * mask which fields arrived; the mask then goes to the SdkMessage constructor.
 */
package unnamed

import java.security.PublicKey
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

class MessageSerializer<T>(private val typeSerial0: KSerializer<T>) : GeneratedSerializer<SdkMessage<T>> {

    /**
     * Each element is added as not optional, so all six are required.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.coinbase.android.nativesdk.message.Message", this, 6).apply {
        addElement("uuid", false)
        addElement("version", false)
        addElement("sender", false)
        addElement("content", false)
        addElement("timestamp", false)
        addElement("callbackUrl", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // This order must match the element indices: index 2 uses PublicKeySerializer, index 3 the
        // content serializer and index 4 DateSerializer.
        return arrayOf(StringSerializer, StringSerializer, PublicKeySerializer, typeSerial0, DateSerializer, StringSerializer)
    }

    override fun deserialize(decoder: Decoder): SdkMessage<T> {
        val struct = decoder.beginStructure(descriptor)

        // Bit n is set once element n is read, from uuid at bit 0 (1) up to callbackUrl at bit 5
        // (32). A complete message gives 63, and one without timestamp gives 47.
        var bitMask = 0
        var uuid: String? = null
        var version: String? = null
        var sender: PublicKey? = null
        var content: T? = null
        var timestamp: Date? = null
        var callbackUrl: String? = null

        // When the decoder reads elements in order, all six are read by index without a loop, and
        // every bit is set at once.
        if (struct.decodeSequentially()) {
            uuid = struct.decodeStringElement(descriptor, 0)
            version = struct.decodeStringElement(descriptor, 1)
            sender = struct.decodeSerializableElement(descriptor, 2, PublicKeySerializer, null)
            content = struct.decodeSerializableElement(descriptor, 3, typeSerial0, null)
            timestamp = struct.decodeSerializableElement(descriptor, 4, DateSerializer, null)
            callbackUrl = struct.decodeStringElement(descriptor, 5)
            bitMask = 0b11_1111
        } else {
            // In this branch, elements may come in any order or be absent. The loop runs until
            // DECODE_DONE, and any index outside 0 to 5 throws UnknownFieldException.
            while (true) {
                when (val i = struct.decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        uuid = struct.decodeStringElement(descriptor, 0)
                        bitMask = bitMask or 0b01
                    }
                    1 -> {
                        version = struct.decodeStringElement(descriptor, 1)
                        bitMask = bitMask or 0b10
                    }
                    2 -> {
                        // The value read so far is passed in as the previous value, so a repeated
                        // element is given to the serializer together with the earlier result.
                        sender = struct.decodeSerializableElement(descriptor, 2, PublicKeySerializer, sender)
                        bitMask = bitMask or 0b100
                    }
                    3 -> {
                        content = struct.decodeSerializableElement(descriptor, 3, typeSerial0, content)
                        bitMask = bitMask or 0b1000
                    }
                    4 -> {
                        timestamp = struct.decodeSerializableElement(descriptor, 4, DateSerializer, timestamp)
                        bitMask = bitMask or 0b1_0000
                    }
                    5 -> {
                        callbackUrl = struct.decodeStringElement(descriptor, 5)
                        bitMask = bitMask or 0b10_0000
                    }
                    else -> throw UnknownFieldException(i)
                }
            }
        }
        // Closes the structure after all elements are read and before the message is built.
        struct.endStructure(descriptor)

        // Missing fields are reported by the constructor through the bit mask
        return SdkMessage(
            mask = bitMask,
            uuid = uuid,
            version = version,
            sender = sender,
            content = content,
            timestamp = timestamp,
            callbackUrl = callbackUrl,
        )
    }

    override fun serialize(encoder: Encoder, value: SdkMessage<T>) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.uuid)
        composite.encodeStringElement(descriptor, 1, value.version)
        composite.encodeSerializableElement(descriptor, 2, PublicKeySerializer, value.sender)
        composite.encodeSerializableElement(descriptor, 3, typeSerial0, value.content)
        composite.encodeSerializableElement(descriptor, 4, DateSerializer, value.timestamp)
        composite.encodeStringElement(descriptor, 5, value.callbackUrl)
        composite.endStructure(descriptor)
    }

    /**
     * Exposes the content serializer as the serializer for the type parameter T.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(typeSerial0)
    }
}

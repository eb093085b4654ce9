/*
 * Encodes and decodes a Handshake as a structure of three elements: appId, callback and an
 * optional initialActions list. Both deserialize and serialize use the element indexes fixed by
 * the descriptor. deserialize reads the elements either in order or by index. It records each
 * element it sees as one bit in a mask and passes that mask to the Handshake constructor.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object HandshakeSerializer : GeneratedSerializer<Handshake> {
    /**
     * Only the third element is marked optional, so input may leave out initialActions but must
     * contain appId and callback.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.coinbase.android.nativesdk.message.request.RequestContent.Handshake", HandshakeSerializer, 3).apply {
        addElement("appId", false)
        addElement("callback", false)
        addElement("initialActions", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = AppLockNavigator.EMPTY

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer, StringSerializer, Converters.nullable(ObjectListSerializer(WalletRpcSerializer, 0)))

    override fun deserialize(decoder: Decoder): Handshake {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var appId: String? = null
        var callback: String? = null
        var initialActions: Any? = null
        var seenMask = 0
        // Sequential decoding reads all three elements in index order, so every bit is set: 7 = 1
        // | 2 | 4.
        if (compositeDecoder.decodeSequentially()) {
            appId = compositeDecoder.decodeStringElement(descriptor, 0)
            callback = compositeDecoder.decodeStringElement(descriptor, 1)
            initialActions = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, ObjectListSerializer(WalletRpcSerializer, 0), null)
            seenMask = 7
        } else {
            var loop = true
            while (loop) {
                when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                    -1 -> loop = false
                    0 -> {
                        appId = compositeDecoder.decodeStringElement(descriptor, 0)
                        seenMask = seenMask or 1
                    }

                    1 -> {
                        callback = compositeDecoder.decodeStringElement(descriptor, 1)
                        seenMask = seenMask or 2
                    }

                    2 -> {
                        // The value decoded so far for this element is passed along as the
                        // previous value.
                        initialActions = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, ObjectListSerializer(WalletRpcSerializer, 0), initialActions)
                        seenMask = seenMask or 4
                    }

                    else -> throw UnknownFieldException(index)
                }
            }
        }
        compositeDecoder.endStructure(descriptor)
        // The mask tells the constructor which fields appeared. For example, input with only appId
        // and callback gives 1 | 2 = 3, which leaves bit 4 for initialActions clear.
        return Handshake(appId as String?, initialActions as List<WalletRpc>?, callback as String?, seenMask)
    }

    override fun serialize(encoder: Encoder, value: Handshake) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.appId)
        compositeEncoder.encodeStringElement(descriptor, 1, value.callback)
        // initialActions is written when it is non-null or when the encoder asks for defaults to
        // be encoded. Otherwise a null list is left out of the output.
        if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.initialActions != null) {
            compositeEncoder.encodeNullableSerializableElement(descriptor, 2, ObjectListSerializer(WalletRpcSerializer, 0), value.initialActions)
        }
        compositeEncoder.endStructure(descriptor)
    }
}

/*
 * Converts SignTypedDataV3Rpc to and from a two-element structure named eth_signTypedData_v3,
 * whose address and typedDataJson are both strings. Decoding reads each element and records which
 * ones arrived in a bit mask, then hands that mask to the SignTypedDataV3Rpc constructor along
 * with the values, which stay null when not read. Encoding first calls WalletRpcParams.writeSelf
 * and then writes the two strings in declared order.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

public object EthSignTypedDataV3Serializer : GeneratedSerializer<SignTypedDataV3Rpc> {
    /**
     * The order of addElement calls fixes the indices 0 and 1 that deserialize and serialize rely
     * on, and the false argument marks each element as not optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("eth_signTypedData_v3", this, 2).apply {
        addElement("address", false)
        addElement("typedDataJson", false)
    }

    override fun childSerializers(): Array<out KSerializer<*>> = arrayOf(
        StringSerializer,
        StringSerializer,
    )

    override fun deserialize(decoder: Decoder): SignTypedDataV3Rpc {
        val descriptor = descriptor
        var seen0 = 0
        var localAddress: String? = null
        var localTypedDataJson: String? = null
        decoder.decodeStructure(descriptor) {
            // This fast path applies when the format promises elements in declared order: both are
            // read directly and both bits are set, giving seen0 = 3.
            if (decodeSequentially()) {
                localAddress = decodeStringElement(descriptor, 0)
                seen0 = seen0 or 0x00000001
                localTypedDataJson = decodeStringElement(descriptor, 1)
                seen0 = seen0 or 0x00000002
            } else {
                var index = 0
                // Elements may arrive in any order until DECODE_DONE; a field that never appears
                // leaves its bit clear, so a body with only address gives seen0 = 1, and an index
                // other than 0 or 1 throws UnknownFieldException.
                while (index != CompositeDecoder.DECODE_DONE) {
                    index = decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> Unit
                        0 -> {
                            localAddress = decodeStringElement(descriptor, 0)
                            seen0 = seen0 or 0x00000001
                        }
                        1 -> {
                            localTypedDataJson = decodeStringElement(descriptor, 1)
                            seen0 = seen0 or 0x00000002
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
        }
        // The mask is passed together with values that remain null when their element was not
        // read.
        return SignTypedDataV3Rpc(
            seen0,
            localAddress,
            localTypedDataJson,
        )
    }

    override fun serialize(encoder: Encoder, value: SignTypedDataV3Rpc) {
        val descriptor = descriptor
        encoder.encodeStructure(descriptor) {
            // This runs before either string element is encoded, so anything it writes comes first
            // in the structure.
            WalletRpcParams.writeSelf(value, this, descriptor)
            encodeStringElement(descriptor, 0, value.address)
            encodeStringElement(descriptor, 1, value.typedDataJson)
        }
    }

    override fun typeParametersSerializers(): Array<out KSerializer<*>> = emptyArray()
}

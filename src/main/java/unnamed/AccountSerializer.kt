/*
 * Converts AccountRequest to and from a three-field structure (chain, networkId, address) with
 * kotlinx.serialization. The descriptor fixes each field's name and index, and serialize writes
 * the fields in that index order. When the format allows sequential decoding, deserialize reads
 * all three fields in one pass. Otherwise it loops over element indices and records in a bitmask
 * which fields arrived, then passes that bitmask to the AccountRequest constructor.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object AccountSerializer : GeneratedSerializer<AccountRequest> {
    /**
     * All three elements are marked non-optional. Indices 0, 1 and 2 must match the
     * childSerializers order and the indices used in serialize and deserialize.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.coinbase.android.nativesdk.message.request.Account", this, 3).apply {
            addElement("chain", false)
            addElement("networkId", false)
            addElement("address", false)
        }
    /**
     * Serializers listed in descriptor index order: String for chain, Long for networkId, String
     * for address.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
        String.serializer(),
        Long.serializer(),
        String.serializer()
    )

    override fun deserialize(decoder: Decoder): AccountRequest {
        val dec: CompositeDecoder = decoder.beginStructure(descriptor)
        var chain: String? = null
        var networkId: Long = 0L
        var address: String? = null
        // Bit 1 marks chain, bit 2 networkId and bit 4 address; for example, reading only chain
        // and address leaves 1 or 4 = 5.
        var seen: Int = 0
        if (dec.decodeSequentially()) {
            chain = dec.decodeStringElement(descriptor, 0)
            networkId = dec.decodeLongElement(descriptor, 1)
            address = dec.decodeStringElement(descriptor, 2)
            // The sequential path reads every field, so all three bits are set: 1 or 2 or 4 = 7.
            seen = 7
        } else {
            var doDecode = true
            while (doDecode) {
                // An index of -1 means the decoder has no more elements; any index other than 0 to
                // 2 raises UnknownFieldException.
                when (val index = dec.decodeElementIndex(descriptor)) {
                    -1 -> doDecode = false
                    0 -> {
                        chain = dec.decodeStringElement(descriptor, index)
                        seen = seen or 1
                    }
                    1 -> {
                        networkId = dec.decodeLongElement(descriptor, index)
                        seen = seen or 2
                    }
                    2 -> {
                        address = dec.decodeStringElement(descriptor, index)
                        seen = seen or 4
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // endStructure has to follow the last element read so the decoder can finish the
        // structure.
        dec.endStructure(descriptor)
        // The constructor takes networkId first, which differs from the descriptor order.
        return AccountRequest(networkId, chain, address, seen)
    }

    override fun serialize(encoder: Encoder, value: AccountRequest) {
        val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
        compositeOutput.encodeStringElement(descriptor, 0, value.chain)
        compositeOutput.encodeLongElement(descriptor, 1, value.networkId)
        compositeOutput.encodeStringElement(descriptor, 2, value.address)
        compositeOutput.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        emptyArray()
}

/*
 * Serializes a JSON-RPC eth_requestAccounts request that has no fields of its own. Encoding opens
 * a structure and lets the class write itself into it, while decoding accepts only an empty
 * structure and returns a new instance.
 */
package unnamed

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

  internal object RequestAccountsSerializer : GeneratedSerializer<RequestAccountsRpc> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("eth_requestAccounts", RequestAccountsSerializer, 0)
  
    override fun childSerializers(): Array<KSerializer<*>> = emptyArray()
  
    override fun serialize(encoder: Encoder, value: RequestAccountsRpc) {
      val compositeOutput: CompositeEncoder = encoder.beginStructure(descriptor)
      RequestAccountsRpc.writeSelf(value, compositeOutput, descriptor)
      compositeOutput.endStructure(descriptor)
    }
  
    override fun deserialize(decoder: Decoder): RequestAccountsRpc {
      val dec = decoder.beginStructure(descriptor)
      // In sequential mode nothing is read, since there are no elements; otherwise any index other
      // than DECODE_DONE throws UnknownFieldException.
      if (!dec.decodeSequentially()) {
        loop@ while (true) {
          when (val index = dec.decodeElementIndex(descriptor)) {
            CompositeDecoder.DECODE_DONE -> break@loop
            else -> throw UnknownFieldException(index)
          }
        }
      }
  
      dec.endStructure(descriptor)
      return RequestAccountsRpc()
    }
  }

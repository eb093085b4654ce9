/*
 * Encodes and decodes a BatchMessage in protobuf wire format. Field 1 holds repeated
 * WrappedMessage items, field 2 holds an int32 count, and field 3 holds repeated Extra entries;
 * any bytes the adapter does not model are kept as unknown fields. encodedSize and encode walk the
 * fields in ascending tag order, while encodeTo walks them backwards for a writer that fills from
 * the end. decode reads tags until the source reports -1, then turns the bytes fetched with the
 * token from readLong into unknownFields.
 */
package unnamed

import okio.ByteString

class BatchMessageAdapter(type: Class<*>) : MessageAdapter<BatchMessage>(type) {
  override fun encodedSize(value: BatchMessage): Int {
    var size = WrappedMessage.ADAPTER.asRepeated().encodedSizeWithTag(1, value.items)
    // A zero count adds nothing, matching encode, which also leaves field 2 out when it is zero.
    if(value.count != 0) size += MessageAdapter.INT32.encodedSizeWithTag(2, value.count)
    size += Extra.ADAPTER.asRepeated().encodedSizeWithTag(3, value.extras)
    // Unknown fields are copied out verbatim, so their raw byte length is their whole cost.
    size += value.unknownFields.size
    return size
  }

  override fun encode(writer: FunctionAdapter4, value: BatchMessage) {
    WrappedMessage.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.items)
    if(value.count != 0) MessageAdapter.INT32.encodeWithTag(writer, 2, value.count)
    Extra.ADAPTER.asRepeated().encodeWithTag(writer, 3, value.extras)
    writer.writeByteString(value.unknownFields)
  }

  // Fields are written in reverse order
  override fun encodeTo(writer: ReverseMessageWriter, value: BatchMessage) {
    // Unknown fields go first here so that, read front to back, they still come after field 1 as
    // in encode.
    writer.writeByteString(value.unknownFields)
    Extra.ADAPTER.asRepeated().encodeWithTagTo(writer, 3, value.extras)
    if(value.count != 0) MessageAdapter.INT32.encodeWithTagTo(writer, 2, value.count)
    WrappedMessage.ADAPTER.asRepeated().encodeWithTagTo(writer, 1, value.items)
  }

  override fun decode(reader: FunctionAdapter4): BatchMessage {
    // If tag 2 never appears, count stays 0, the same value the encoder omits.
    var count: Int = 0
    val unknownFieldsBuffer = ByteBuffer2()
    val functionAdapter = FunctionAdapter4(unknownFieldsBuffer)
    var unknownFields = ByteString.EMPTY
    val items: CopyOnWriteList<WrappedMessage> = newMutableList()
    val extras: CopyOnWriteList<Extra> = newMutableList()
    val token = reader.readLong()
    val source = reader.source as ProtoSource
    while(true) {
      val tag = source.readTag()
      when(tag) {
        -1 -> break
        // Items are appended in the order they arrive; for a repeated tag 2, the last value read
        // wins.
        1 -> items.add(WrappedMessage.ADAPTER.decode(reader))
        2 -> count = MessageAdapter.INT32.decode(reader)
        3 -> extras.add(Extra.ADAPTER.decode(reader))
        else -> reader.writeInt32(tag)
      }
    }
    val byteString = reader.readByteString(token)
    if(byteString.size > 0) {
      functionAdapter.writeByteString(unknownFields)
      unknownFields = ByteString.EMPTY
      functionAdapter.writeByteString(byteString)
      unknownFields = unknownFieldsBuffer.readByteString(unknownFieldsBuffer.size)
    }
    return BatchMessage(items, count, extras, unknownFields)
  }
}

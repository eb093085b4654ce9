/*
 * Serializes a PromoEvent as a protobuf message with four fields: id string (tag 1), message
 * string (tag 2), repeated WrappedMessage items (tag 3) and int32 count (tag 4), plus retained
 * unknown fields. decode reads tags until the reader reports the end. For the scalar fields it
 * keeps the last value seen, and it appends each item. Forward encode writes fields in tag order.
 * The reverse-writer encode emits them in the opposite order. encodedSize applies the same skip
 * rules so its total matches what encode writes.
 */
package unnamed

class PromoEventProtoAdapter(type: Class<*>) : ProtoAdapter(type) {
    override fun decode(reader: ProtoStream): Any {
        var bytes = ByteString.EMPTY
        val items = LoopEffect.newMutableList()
        val token = reader.beginMessage()
        // Absent tags leave these defaults, an empty string or zero count, which encode in turn
        // omits.
        var id = ""
        var count = 0
        var message = ""
        while (true) {
            val tag = (reader.tagReader as TagReader).nextTag()
            // -1 marks the end of the message's fields.
            if (tag == -1) {
                break
            }

            val stringAdapter = ProtoAdapter.STRING
            if (tag == 1) {
                id = stringAdapter.decode(reader) as String
            } else if (tag == 2) {
                message = stringAdapter.decode(reader) as String
            } else if (tag == 3) {
                // Each tag 3 occurrence adds one item, so repeated entries accumulate in arrival
                // order.
                items.add(WrappedMessage.ADAPTER.decode(reader) as WrappedMessage)
            } else if (tag == 4) {
                count = ProtoAdapter.INT32.decode(reader) as Int
            } else {
                // Any other tag is passed to readUnknownField instead of failing the decode.
                reader.readUnknownField(tag)
            }
        }

        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        var buffer: ByteBuffer? = null
        // Copy the unknown fields through a buffer into a standalone byte string
        if (unknownFields.size() > 0) {
            buffer = ByteBuffer()
            val writer = ProtoStream(buffer)
            writer.writeBytes(bytes)
            bytes = ByteString.EMPTY
            writer.writeBytes(unknownFields)
        }

        if (buffer != null) {
            bytes = buffer.readByteString(buffer.size)
        }

        return PromoEvent(id, message, items, count, bytes)
    }

    override fun encode(writer: ProtoStream, value: Any) {
        val event = value as PromoEvent
        val id = event.id
        val count = event.count
        val message = event.message
        val stringAdapter: ProtoAdapter = ProtoAdapter.STRING
        // Empty strings and a zero count are not written, so a default-valued field costs no bytes
        // and decodes back to the same default.
        if (id != "") {
            stringAdapter.encodeWithTag(writer, 1, event.id)
        }

        if (message != "") {
            stringAdapter.encodeWithTag(writer, 2, message)
        }

        // Items go through the repeated adapter with no emptiness check, each element under tag 3.
        WrappedMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, event.items)
        if (count != 0) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, count)
        }

        // Unknown fields kept from decode are appended after all known fields.
        writer.writeBytes(event.unknownFields())
    }

    // Fields are written in reverse order
    override fun encode(writer: ReverseProtoWriter, value: Any) {
        val event = value as PromoEvent
        val unknownFields = event.unknownFields()
        val id = event.id
        val message = event.message
        // Unknown fields are handed over first and id last, mirroring the forward encode step for
        // step in the opposite order.
        writer.writeBytes(unknownFields)
        val count = event.count
        if (count != 0) {
            ProtoAdapter.INT32.encodeWithTag(writer, 4, count)
        }

        WrappedMessage.ADAPTER.asRepeated().encodeWithTag(writer, 3, event.items)
        val stringAdapter: ProtoAdapter = ProtoAdapter.STRING
        if (message != "") {
            stringAdapter.encodeWithTag(writer, 2, message)
        }

        if (id != "") {
            stringAdapter.encodeWithTag(writer, 1, id)
        }
    }

    override fun encodedSize(value: Any): Int {
        val event = value as PromoEvent
        val id = event.id
        val count = event.count
        val message = event.message
        val stringAdapter: ProtoAdapter = ProtoAdapter.STRING
        // Each field counts only under the same non-default condition encode uses, for example 0
        // for an empty id.
        var size = if (id != "") stringAdapter.encodedSizeWithTag(1, event.id) else 0
        if (message != "") {
            size += stringAdapter.encodedSizeWithTag(2, message)
        }

        size += WrappedMessage.ADAPTER.asRepeated().encodedSizeWithTag(3, event.items)
        if (count != 0) {
            size += ProtoAdapter.INT32.encodedSizeWithTag(4, count)
        }

        // Unknown fields add their raw byte length on top of the known fields' size.
        return event.unknownFields().size() + size
    }
}

/*
 * Reads and writes a WrappedMessage in a tagged form: tag 1 carries the message text, tag 2 a
 * NestedMessage, and any other tag ends up in the unknown bytes. decode gathers fields until the
 * tag reader returns -1. encode writes the fields forward in tag order, and writeTo writes the
 * same parts backwards to a ReverseWriter. encodedSize totals those same parts.
 */
package unnamed

class MessageAdapter(type: Class<*>) : ValueAdapter(type) {
    override fun decode(reader: FunctionAdapter4): Any {
        var title = ""
        var nestedMessage: NestedMessage? = null

        // The token read before the loop is what readByteString takes afterwards, to return the
        // bytes that become the unknown fields.
        val token = reader.readLong()
        loop@ while (true) {
            // The reader's source must be a TagReader or this cast throws. Fields that never
            // appear keep their defaults: an empty title and a null nested message.
            when (val tag = (reader.source as TagReader).nextTag()) {
                1 -> title = ValueAdapter.STRING.decode(reader) as String
                2 -> nestedMessage = NestedMessage.ADAPTER.decode(reader) as NestedMessage
                -1 -> break@loop
                else -> reader.writeInt32(tag)
            }
        }
        val longMessage = reader.readByteString(token)
        // Copies the unknown fields into a fresh buffer
        var unknown: DataBuffer? = null
        // A buffer is made only when there are bytes. Otherwise the unknown fields fall back to
        // ByteData.EMPTY.
        if (longMessage.size() > 0) {
            unknown = DataBuffer()
            val writer = FunctionAdapter4(unknown)
            writer.writeByteString(ByteData.EMPTY)
            writer.writeByteString(longMessage)
        }

        return WrappedMessage(
            message = title,
            nested = nestedMessage,
            unknown = unknown?.readByteString(unknown.size) ?: ByteData.EMPTY
        )
    }

    override fun encode(writer: FunctionAdapter4, value: Any) {
        val wrappedMessage = value as WrappedMessage
        val title = wrappedMessage.message
        val nestedMessage = wrappedMessage.nested
        if (title != "") ValueAdapter.STRING.encodeWithTag(writer, 1, title)
        if (nestedMessage != null) NestedMessage.ADAPTER.encodeWithTag(writer, 2, nestedMessage)
        writer.writeByteString(wrappedMessage.unknownFields())
    }

    /**
     * The order is the reverse of encode: unknown bytes first, then tag 2, then tag 1.
     */
    override fun writeTo(writer: ReverseWriter, value: Any) {
        val wrapped = value as WrappedMessage
        val unknown = wrapped.unknownFields()
        val text = wrapped.message
        writer.writeByteString(unknown)
        wrapped.nested?.run { NestedMessage.ADAPTER.writeWithTag(writer, 2, this) }
        if (text != "") ValueAdapter.STRING.writeWithTag(writer, 1, text)
    }

    override fun encodedSize(value: Any): Int {
        val wrapped = value as WrappedMessage
        val nested = wrapped.nested
        val text = wrapped.message
        var size = 0
        // An empty title is skipped here, as in encode and writeTo. These checks must stay in
        // step, or the computed size will not match the bytes written.
        if (text != "") size += ValueAdapter.STRING.encodedSizeWithTag(1, text)
        nested?.run { size += NestedMessage.ADAPTER.encodedSizeWithTag(2, this) }
        size += wrapped.unknownFields().size()
        return size
    }
}

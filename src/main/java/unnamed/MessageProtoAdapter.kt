/*
 * Converts TemplateMessage values field by field: tag 1 is the optional header, tag 2 the repeated
 * params and tag 3 the template id, and any other tag is handed to reader.k. c fills a new message
 * from a reader. d writes the fields in tag order, followed by the unknown fields. e writes the
 * unknown fields first and then tags 3, 2 and 1. h adds the same per-field sizes to the
 * unknown-field byte count.
 */
package unnamed

import java.io.IOException
import okio.ByteString

class MessageProtoAdapter(c: Class<*>) : mz7(c) {

    @Throws(IOException::class)
    override fun c(reader: qx4): Any {
        var unknownFields = ByteString.EMPTY
        val params = Decimal.newMutableList()
        val token = reader.b()
        var symbolicNames: Buffer2? = null
        var messageTemplateId: String = ""
        var header: MessageHeader? = null
        // Ends when the tag read returns -1; tag 2 entries append in order, while a repeated tag 1
        // or 3 overwrites the earlier value.
        while (true) {
            val tag = reader.b.f()
            when (tag) {
                -1 -> break
                1 -> {
                    header = MessageHeader.ADAPTER.c(reader) as MessageHeader
                }
                2 -> {
                    params.add(MessageParam.ADAPTER.c(reader) as MessageParam)
                }
                3 -> {
                    messageTemplateId = mz7.o.c(reader) as String
                }
                else -> {
                    reader.k(tag)
                }
            }
        }
        val fields = reader.c(token)
        // When reader.c returns any bytes, they are copied through a Buffer2 into a single
        // ByteString; otherwise unknownFields stays empty.
        if (fields.size() > 0) {
            // Collects the unknown fields into a buffer
            symbolicNames = Buffer2()
            val writer = qx4(symbolicNames)
            writer.l(unknownFields)
            unknownFields = ByteString.EMPTY
            writer.l(fields)
        }

        if (symbolicNames != null) {
            unknownFields = symbolicNames.readByteString(symbolicNames.size)
        }
        return TemplateMessage(header, params, messageTemplateId, unknownFields)
    }

    override fun d(reader: qx4, o: Any) {
        o as TemplateMessage
        if (o.header != null) {
            MessageHeader.ADAPTER.f(reader, 1, o.header)
        }
        MessageParam.ADAPTER.a().f(reader, 2, o.params)
        // The template id is written only when it is not empty, and h applies the same check, so
        // the computed size and the written output agree.
        if (o.templateId != "") {
            mz7.o.f(reader, 3, o.templateId)
        }
        reader.l(o.unknownFields())
    }

    override fun e(writer: ki8, o: Any) {
        o as TemplateMessage
        val l: ByteString = o.unknownFields()
        writer.d(l)
        if (o.templateId != "") {
            mz7.o.g(writer, 3, o.templateId)
        }
        MessageParam.ADAPTER.a().g(writer, 2, o.params)
        if (o.header != null) MessageHeader.ADAPTER.g(writer, 1, o.header)
    }

    override fun h(o: Any): Int {
        o as TemplateMessage
        var size = o.header.let { if (it != null) MessageHeader.ADAPTER.i(1, it) else 0 }
        size += MessageParam.ADAPTER.a().i(2, o.params)
        if (o.templateId != "") {
            size += mz7.o.i(3, o.templateId)
        }
        return o.unknownFields().size() + size
    }
}

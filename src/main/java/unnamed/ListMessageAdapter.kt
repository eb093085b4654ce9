/*
 * Message adapter for ListMessage. The read method collects every tag-1 field through the item
 * adapter, in order, until the tag read is -1. The write, reverse-write and size methods all cover
 * the tag-1 items together with value.d().
 */
package unnamed

class ListMessageAdapter(type: Class<*>) : mz7<ListMessage>(type) {

    override fun c(reader: qx4): ListMessage {
        var unknownFields = w11.d
        val items = bz0.O()
        val token = reader.b()
        while (true) {
            val tag = (reader.b as s01).f()
            if (tag == -1) {
                break
            }
            // Every tag other than 1 goes to reader.k and adds no item.
            if (tag != 1) {
                reader.k(tag)
                continue
            }
            // Repeated tag-1 fields are appended in order, so duplicate items are kept.
            items.add(ListMessageItem.ADAPTER.c(reader))
        }
        val endFields = reader.c(token)
        // unknown fields are copied through a buffer only when there are any
        var buffer: oz0? = null
        if (endFields.h() > 0) {
            buffer = oz0()
            val writer = qx4(buffer)
            writer.l(unknownFields)
            unknownFields = w11.d
            writer.l(endFields)
        }
        if (buffer != null) {
            // With no trailing fields the buffer stays null and unknownFields keeps the starting
            // w11.d value.
            unknownFields = buffer.readByteString(buffer.b_3)
        }
        return ListMessage(items, unknownFields)
    }

    override fun d(writer: qx4, value: ListMessage) {
        ListMessageItem.ADAPTER.a().f(writer, 1, value.items)
        writer.l(value.d())
    }

    // the reverse writer takes the fields in reverse order
    override fun e(writer: ki8, value: ListMessage) {
        writer.d(value.d())
        ListMessageItem.ADAPTER.a().g(writer, 1, value.items)
    }

    override fun h(value: ListMessage): Int {
        val size = ListMessageItem.ADAPTER.a().i(1, value.items)
        // Total size is the encoded items plus the size of value.d(), matching what d writes.
        return value.d().h() + size
    }
}

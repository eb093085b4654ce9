package unnamed

import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException

import `j$`.util.Objects

import java.io.IOException
import java.util.AbstractList

class LogRecordAdapter(
    type: Class<*>
) : WireAdapter<LogRecord>(type) {

    @Throws(IOException::class)
    override fun decode(reader: ProtoStream): LogRecord {
        var traceId: ByteData = ByteData.EMPTY
        var severityNumber: Severity = Severity.SEVERITY_NUMBER_UNSPECIFIED
        val attributes: AbstractList<WrappedMessage> = ListFactory.newMutableList()
        val token = reader.beginMessage()
        var unknownFieldsWriter: ProtoStream? = null
        var spanId: ByteData = ByteData.EMPTY
        var body: NestedMessage? = null
        var timestamp: Long = 0L
        var observedTimestamp: Long = 0L
        var eventName: String = ""
        var droppedAttributesCount: Int = 0
        var flags: Int = 0
        var unknownFieldsBuffer: DataBuffer? = null
        var severityText: String = ""
        var unknownFields: ByteData = ByteData.EMPTY

        while (true) {
            val tag = (reader.source as TagSource).nextTag()
            if (tag == -1) {
                break
            }
            when (tag) {
                1 -> timestamp = WireAdapter.FIXED64.decode(reader)
                2 -> {
                    try {
                        severityNumber = Severity.ADAPTER.decode(reader)
                    } catch (e: EnumConstantNotFoundException) {
                        // an unrecognised enum value is kept as an unknown varint field
                        val encoding = WireEncoding.VARINT
                        val enumValue: Long = e.value.toLong()
                        if (unknownFieldsBuffer == null) {
                            unknownFieldsBuffer = DataBuffer()
                            unknownFieldsWriter = ProtoStream(unknownFieldsBuffer)
                            unknownFieldsWriter.writeBytes(unknownFields)
                            unknownFields = ByteData.EMPTY
                        }
                        val adapter = encoding.rawAdapter() as WireAdapter<Any>
                        adapter.encodeWithTag(unknownFieldsWriter!!, tag, enumValue)
                    }
                }

                3 -> severityText = WireAdapter.STRING.decode(reader)
                5 -> body = NestedMessage.ADAPTER.decode(reader)
                6 -> attributes.add(WrappedMessage.ADAPTER.decode(reader))
                7 -> droppedAttributesCount = WireAdapter.INT32.decode(reader)
                8 -> flags = WireAdapter.FIXED32.decode(reader)
                9 -> traceId = WireAdapter.BYTES.decode(reader)
                10 -> spanId = WireAdapter.BYTES.decode(reader)
                11 -> observedTimestamp = WireAdapter.FIXED64.decode(reader)
                12 -> eventName = WireAdapter.STRING.decode(reader)
                else -> reader.readUnknownField(tag)
            }
        }

        val readUnknownFields = reader.endMessage(token)
        if (readUnknownFields.size() > 0) {
            if (unknownFieldsBuffer == null) {
                unknownFieldsBuffer = DataBuffer()
                unknownFieldsWriter = ProtoStream(unknownFieldsBuffer)
                unknownFieldsWriter.writeBytes(unknownFields)
                unknownFields = ByteData.EMPTY
            }
            unknownFieldsWriter!!.writeBytes(readUnknownFields)
        }
        if (unknownFieldsBuffer != null) {
            unknownFields = unknownFieldsBuffer.readByteString(unknownFieldsBuffer.size)
        }
        return LogRecord(timestamp, observedTimestamp, severityNumber, severityText, body, attributes, droppedAttributesCount, flags, traceId, spanId, eventName, unknownFields)

    }

    override fun encode(writer: ProtoStream, value: LogRecord)
    {
        val droppedAttributesCount = value.droppedAttributesCount

        val spanId = value.spanId

        val traceId = value.traceId

        val flags = value.flags

        val eventName = value.eventName

        val severityNumber = value.severityNumber

        val observedTimestamp = value.observedTimestamp

        if (value.timestamp != 0L) WireAdapter.FIXED64.encodeWithTag(writer, 1, value.timestamp)
        if (observedTimestamp != 0L) WireAdapter.FIXED64.encodeWithTag(writer, 11, observedTimestamp)
        if (!Objects.equals(severityNumber, Severity.SEVERITY_NUMBER_UNSPECIFIED)) Severity.ADAPTER.encodeWithTag(writer, 2, severityNumber)
        if (!Objects.equals(value.severityText, "")) WireAdapter.STRING.encodeWithTag(writer, 3, value.severityText)
        val mayBeAttr = value.body
        if (!Objects.equals(mayBeAttr, null)) NestedMessage.ADAPTER.encodeWithTag(writer, 5, value.body)

        WrappedMessage.ADAPTER.asRepeated().encodeWithTag(writer, 6, value.attributes)

        if (droppedAttributesCount != 0) WireAdapter.INT32.encodeWithTag(writer, 7, droppedAttributesCount)
        if (flags != 0) WireAdapter.FIXED32.encodeWithTag(writer, 8, flags)
        if (!Objects.equals(traceId, ByteData.EMPTY)) WireAdapter.BYTES.encodeWithTag(writer, 9, traceId)
        if (!Objects.equals(spanId, ByteData.EMPTY)) WireAdapter.BYTES.encodeWithTag(writer, 10, spanId)

        if (!Objects.equals(eventName, "")) WireAdapter.STRING.encodeWithTag(writer, 12, eventName)

        writer.writeBytes(value.unknownFields)
    }

    override fun encodeReverse(writer: ReverseWriter, value: LogRecord) {
        val unknownFields = value.unknownFields

        writer.writeBytes(unknownFields)
        if (!Objects.equals(value.eventName, "") ) WireAdapter.STRING.encodeWithTagReverse(writer, 12, value.eventName)
        if (!Objects.equals(value.spanId, ByteData.EMPTY)) WireAdapter.BYTES.encodeWithTagReverse(writer, 10, value.spanId)
        if (!Objects.equals(value.traceId, ByteData.EMPTY)) WireAdapter.BYTES.encodeWithTagReverse(writer, 9, value.traceId)
        if (value.flags != 0) WireAdapter.FIXED32.encodeWithTagReverse(writer, 8, value.flags)
        if (value.droppedAttributesCount != 0) WireAdapter.INT32.encodeWithTagReverse(writer, 7, value.droppedAttributesCount)
        WrappedMessage.ADAPTER.asRepeated().encodeWithTagReverse(writer, 6, value.attributes)
        if (!Objects.equals(value.body, null)) NestedMessage.ADAPTER.encodeWithTagReverse(writer, 5, value.body)
        if (!Objects.equals(value.severityText, "")) WireAdapter.STRING.encodeWithTagReverse(writer, 3, value.severityText)

        if (!Objects.equals(value.severityNumber, Severity.SEVERITY_NUMBER_UNSPECIFIED)) Severity.ADAPTER.encodeWithTagReverse(writer, 2, value.severityNumber)
        if (value.observedTimestamp != 0L) WireAdapter.FIXED64.encodeWithTagReverse(writer, 11, value.observedTimestamp)
        if (value.timestamp != 0L) WireAdapter.FIXED64.encodeWithTagReverse(writer, 1, value.timestamp)


    }

    override fun encodedSize(value: LogRecord): Int = (if (value.timestamp != 0L) WireAdapter.FIXED64.encodedSizeWithTag(1, value.timestamp) else 0) +
            (if (value.observedTimestamp != 0L) WireAdapter.FIXED64.encodedSizeWithTag(11, value.observedTimestamp) else 0) +
            (if (!Objects.equals(
                    value.severityNumber,
                    Severity.SEVERITY_NUMBER_UNSPECIFIED
                )
            ) Severity.ADAPTER.encodedSizeWithTag(2, value.severityNumber) else 0) +
            (if (!Objects.equals(
                    value.severityText,
                    ""
                )
            ) WireAdapter.STRING.encodedSizeWithTag(3, value.severityText) else 0) +
            (if (!Objects.equals(
                    value.body,
                    null
                )
            ) NestedMessage.ADAPTER.encodedSizeWithTag(5, value.body) else 0) +
            WrappedMessage.ADAPTER.asRepeated().encodedSizeWithTag(6, value.attributes) +
            (if (value.droppedAttributesCount != 0) WireAdapter.INT32.encodedSizeWithTag(7, value.droppedAttributesCount) else 0) +
            (if (value.flags != 0) WireAdapter.FIXED32.encodedSizeWithTag(
                8,
                value.flags
            ) else 0) +
            (if (!Objects.equals(
                    value.traceId,
                    ByteData.EMPTY
                )
            ) WireAdapter.BYTES.encodedSizeWithTag(9, value.traceId) else 0) +
            (if (!Objects.equals(
                    value.spanId,
                    ByteData.EMPTY
                )
            ) WireAdapter.BYTES.encodedSizeWithTag(10, value.spanId) else 0) +
            (if (!Objects.equals(
                    value.eventName,
                    ""
                )
            ) WireAdapter.STRING.encodedSizeWithTag(12, value.eventName) else 0) +
            value.unknownFields.size()
}

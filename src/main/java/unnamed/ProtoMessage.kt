/*
 * Base for serializable messages that hold an adapter and unknown-field bytes. Java serialization
 * goes through writeReplace, which encodes the message with the adapter into a SerializedMessage
 * carrying the bytes and the concrete class.
 */
package unnamed

import java.io.ObjectStreamException
import java.io.Serializable
import kotlin.jvm.Transient
import okio.ByteString

abstract class ProtoMessage(
    adapter: mz7<Any>,
    unknownFields: ByteString,
) : Serializable {

    @Transient
    private val adapter: mz7<Any> = adapter

    // null after deserialization, as the field is transient
    @Transient
    private val unknownFields: ByteString? = unknownFields

    @Transient
    internal var cachedSize: Int = 0

    /**
     * Never returns null, so callers do not need to handle the deserialized case.
     */
    fun getUnknownFields() = unknownFields ?: ByteString.EMPTY

    override fun toString() = adapter.toString(this)

    @Throws(ObjectStreamException::class)
    fun writeReplace(): Any {
        val byteOutput = ByteBuffer2()
        val writer = ki8()
        adapter.e(writer, this)
        writer.a()
        byteOutput.write(writer.b as ByteBuffer2)
        // Only this byte array and class are serialized in place of the object, since all three
        // fields here are transient.
        return SerializedMessage(byteOutput.readByteArray(byteOutput.size), javaClass)
    }

    public companion object {
        private const val serialVersionUID: Long = 0L
    }
}

/*
 * Carries a Wire protobuf message through Java serialization as its encoded bytes plus its class.
 * After deserialization, readResolve reads that class's static ADAPTER field and decodes the bytes
 * back into a message object.
 */
package unnamed

import com.squareup.wire.ProtoAdapter
import java.io.IOException
import java.io.ObjectStreamException
import java.io.Serializable
import java.io.StreamCorruptedException

class SerializedMessage(private val bytes: ByteArray, private val messageClass: Class<*>) : Serializable {
    @Throws(ObjectStreamException::class)
    fun readResolve(): Any {
        val messageClass = this.messageClass
        val adapter = try {
            val adapterField = messageClass.getField("ADAPTER")
            // ADAPTER is a static field, so get is called with a null target.
            adapterField.get(null) as ProtoAdapter<Any>
        } catch (e: NoSuchFieldException) {
            // A missing or inaccessible ADAPTER field surfaces as IllegalArgumentException naming
            // the class.
            throw IllegalArgumentException("failed to access " + messageClass.getName() + "#ADAPTER", e)
        } catch (e: IllegalAccessException) {
            throw IllegalArgumentException("failed to access " + messageClass.getName() + "#ADAPTER", e)
        }
        return try {
            val unsafeByteArray = this.bytes
            adapter.decode(unsafeByteArray)
        } catch (e: IOException) {
            // Decode failures are rethrown as StreamCorruptedException, keeping them within the
            // ObjectStreamException that readResolve declares.
            throw StreamCorruptedException(e.message)
        }
    }

    companion object {
        private const val serialVersionUID = 0L
    }
}

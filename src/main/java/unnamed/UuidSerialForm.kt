/*
 * Externalizable serial form of a UUID value. writeExternal and readExternal move the two 64-bit
 * halves, most significant first, and readResolve replaces the filled holder with the real value
 * on deserialization.
 */
package unnamed

import java.io.Externalizable
import java.io.ObjectInput
import java.io.ObjectOutput

class UuidSerialForm : Externalizable {
    @JvmField
    var mostSigBits: Long = 0
    @JvmField
    var leastSigBits: Long = 0

    /**
     * When both halves are zero, the shared UuidValue.NIL is returned instead of a new instance.
     */
    private fun readResolve(): Any = if (mostSigBits == 0L && leastSigBits == 0L) UuidValue.NIL else UuidValue(mostSigBits, leastSigBits)
    override fun readExternal(input: ObjectInput) {
        mostSigBits = input.readLong()
        leastSigBits = input.readLong()
    }
    override fun writeExternal(output: ObjectOutput) {
        output.writeLong(mostSigBits)
        output.writeLong(leastSigBits)
    }
    companion object { private const val serialVersionUID = 0L }
}

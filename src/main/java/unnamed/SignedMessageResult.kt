/*
 * Holds one signing result as a SignMessageState, with value equality over id, message and
 * signature and a hash folded from the same three fields by 31.
 */
package unnamed

class SignedMessageResult(val resultId: Long,
                          val message: String,
                          val signature: String
) : SignMessageState() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SignedMessageResult) return false

        if (resultId != other.resultId) return false
        if (message != other.message) return false
        if (signature != other.signature) return false

        return true
    }

    override fun hashCode(): Int {
        var result = resultId.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + signature.hashCode()
        return result
    }

    /**
     * The text starts with Result rather than the class name.
     */
    override fun toString(): String = "Result(id=$resultId, message=$message, signature=$signature)"
}

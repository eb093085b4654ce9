/*
 * Holds a session authentication result with value semantics. equals compares id, cacaos and
 * session, and hashCode and toString use the same three fields.
 */
package unnamed

class SessionResult3(
    val id: Long,
    val cacaos: List<Any?>,
    val session: SettledSession?,
) : SessionAuthResponse() {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is SessionResult3) {
            return false
        }
        if (id != other.id) {
            return false
        }
        if (cacaos != other.cacaos) {
            return false
        }
        if (session != other.session) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // The id is folded to an Int by xoring its high and low 32 bits, then mixed with cacaos.
        val result: Int = StringFormatter2.combineHash((id xor (id ushr 32)).toInt() * 31, 31, cacaos)
        val settledSession = session
        // A null session adds 0, so results that differ only by a null session can still hash
        // differently through id or cacaos.
        return result + (settledSession?.hashCode() ?: 0)
    }

    override fun toString(): String {
        // The text uses the label "Result", not the class name.
        return "Result(id=$id, cacaos=$cacaos, session=$session)"
    }
}

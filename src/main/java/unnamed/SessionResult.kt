/*
 * A result value that holds an id, a cacaos list and an optional WalletSession; equality, hashing
 * and toString all use exactly these three fields.
 */
package unnamed

class SessionResult(
    val id: Long,
    val cacaos: ArrayList<*>,
    val session: WalletSession?,
) : ResponseResult() {

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is SessionResult) {
                if (id == other.id && cacaos == other.cacaos && session == other.session) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: id 1, a cacaos hash of 5 and a null session give (5 + 31) × 31 + 0 = 1116.
        val result = (cacaos.hashCode() + id.hashCode() * 31) * 31
        return result + (session?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "Result(id=$id, cacaos=$cacaos, session=$session)"
    }
}

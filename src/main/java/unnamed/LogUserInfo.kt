/*
 * An action carrying a user's identity and profile fields, with value equality over all five
 * fields.
 */
package unnamed

class LogUserInfo(
    val uid: String,
    val status: UserStatus?,
    val name: String?,
    val email: String?,
    val createdAt: Long?
) : Action3() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LogUserInfo) {
            return false
        }

        if (uid != other.uid) return false
        if (status != other.status) return false
        if (name != other.name) return false
        if (email != other.email) return false
        if (createdAt != other.createdAt) return false

        return true
    }

    override fun hashCode(): Int {
        // uid is the only non-null field and seeds the hash; null fields add 0 after the multiply
        // by 31.
        var result = uid.hashCode()
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (createdAt?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Lists every field in declaration order, printing null ones as "null".
        return "LogUserInfo(uid=$uid, status=$status, name=$name, email=$email, createdAt=$createdAt)"
    }
}

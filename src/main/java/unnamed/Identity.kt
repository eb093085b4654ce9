/*
 * Value object pairing an optional name and avatar, compared and hashed over both fields.
 */
package unnamed

class Identity(
    val name: String?,
    val avatar: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is Identity) {
            return false
        } else if (this.name != other.name) {
            return false
        } else if (this.avatar != other.avatar) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so Identity(null, null) hashes to 0 and equals any other
        // instance whose fields are both null.
        var result = (name?.hashCode() ?: 0)
        result = 31 * result + (avatar?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "Identity(name=" + this.name + ", avatar=" + this.avatar + ")"
    }
}

/*
 * RenameAccountRequest is an AccountListEffect that carries an account's xid and its new name.
 * Equality and hashing use both fields, and toString prints them under the label RenameAccount.
 */
package unnamed

import java.util.UUID

class RenameAccountRequest(
    val xid: UUID,
    val name: String,
) : AccountListEffect() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RenameAccountRequest) return false
        if (xid != other.xid) return false
        if (name != other.name) return false
        return true
    }
    
    override fun hashCode(): Int {
        var result = xid.hashCode()
        result = 31 * result + name.hashCode()
        return result
    }
    
    override fun toString(): String {
        return "RenameAccount(xid=$xid, name=$name)"
    }
}

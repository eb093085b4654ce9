/*
 * An AccountListEffect that holds one UUID, and its equality, hash and text form depend only on
 * xid.
 */
package unnamed

import java.util.UUID

class RemoveConnection(
        val xid: UUID
) : AccountListEffect() {
    override fun equals(o: Any?): Boolean = this === o || o is RemoveConnection && xid == o.xid
    override fun hashCode(): Int = xid.hashCode()
    override fun toString(): String = "RemoveConnection(xid=$xid)"
}

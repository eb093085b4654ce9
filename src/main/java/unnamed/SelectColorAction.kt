/*
 * An account-list effect carrying an xid and an optional color, compared by value so two actions
 * with the same xid and color are equal and hash alike.
 */
package unnamed

import com.zalveria.android.model.enums.Color

import java.util.UUID

internal class SelectColorAction(
    val xid: UUID,
    val color: Color?,
) : AccountListEffect() {
    override fun toString() = "SelectColor(xid=$xid, color=$color)"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectColorAction) return false

        if (xid != other.xid) return false
        if (color != other.color) return false

        return true
    }

    override fun hashCode(): Int {
        var result = xid.hashCode()
        // A null color contributes 0, so only the xid term remains.
        result = 31 * result + (color?.hashCode() ?: 0)
        return result
    }
}

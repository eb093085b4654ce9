/*
 * A balance query whose equality and hash use xid, screen and initialPrice, so two separate
 * objects with equal fields match.
 */
package unnamed

import com.zalveria.android.util.analytics.Analytics
import java.math.BigDecimal
import java.util.UUID

class GetForm(
	val screen: Analytics.Screen,
	val initialPrice: BigDecimal?,
	val xid: UUID?
) : BalanceQuery() {

	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (other !is GetForm) return false
		if (xid != other.xid) return false
		if (screen != other.screen) return false
		if (initialPrice != other.initialPrice) return false
		return true
	}

	override fun hashCode(): Int {
		// A null xid or a null initialPrice adds 0 to the hash.
		var result = xid?.hashCode() ?: 0
		result = 31 * result + screen.hashCode()
		result = 31 * result + (initialPrice?.hashCode() ?: 0)
		return result
	}

	override fun toString(): String =
		"GetForm(xid=$xid, screen=$screen, initialPrice=$initialPrice)"
}

/*
 * Mobius update that blanks out alerts equal to a given value.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import java.math.BigDecimal

internal class PriceAlertUpdate(private val alertValue: BigDecimal) : ModelResourceEventBase() {
	override fun update(current: Resource<PriceAlertList>): Next {
		val newList = current.mapData {
			// Matches become null instead of being removed, so the list keeps its size and
			// indices.
			it.map { alert -> if (alert == null) null else if (alert.value == alertValue) null else alert }
		}
		return Next.next(newList)
	}
}

/*
 * Applies the decimal [other] to the resource's state through mapData, when there is one, and
 * returns that as the next model without effects.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import java.math.BigDecimal

class DecimalResourceUpdate(
    val other: BigDecimal
) : ModelResourceEventBase() {
    override fun update(current: Resource<ModelResourceStateBase?>): Next<Resource<ModelResourceStateBase?>, Any?> =
        Next.next(current.mapData { it?.update(other) })
}

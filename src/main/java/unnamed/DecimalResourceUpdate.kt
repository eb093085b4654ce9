package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData
import java.math.BigDecimal

class DecimalResourceUpdate(
    val other: BigDecimal
) : ModelResourceEventBase() {
    /**
     * Null state data stays null; non-null state gets other applied, and the result is always
     * passed on with next.
     */
    override fun update(current: Resource<ModelResourceStateBase?>): UpdateResult<Resource<ModelResourceStateBase?>> =
        UpdateResult.next(current.mapData { it?.update(other) })
}

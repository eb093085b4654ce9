package unnamed

import androidx.room.Dao
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import java.util.UUID

/**
 * Room access to the alerts_to_orders table (which alert placed which order);
 * AlertToOrderDaoImpl is the generated implementation.
 */
@Dao
interface AlertToOrderDao {

    fun insert(vararg alerts: AlertToOrderEntity)

    /** Removes the links of the given advanced and price alerts; a null list removes none. */
    fun clearAlertToOrderSuspended(advAlertIds: List<UUID>?, priceAlertIds: List<UUID>?)
}

/*
 * A singleton event that builds a form state from the current order form, applies toParams with
 * the pool decimal count, then moves focus on. It finally tags the state with itself.
 */
package unnamed

import com.zalveria.android.model.Resource
import com.zalveria.android.model.mapData

object OnNotificationPermissionGranted : FormUpdateEvent() {
    override fun update(current: Resource<OrderFormModel>): Result<Resource<FormState>, FormEffect> {
        return Result.next(
            current.mapData {
                FormState(it)
                    .toParams(PoolIds.decimalCount)
                    .nextFocus()
                    .copy(event = OnNotificationPermissionGranted)
            }
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OnNotificationPermissionGranted) return false
        return true
    }

    /**
     * A fixed hash stays consistent with equals, because this single instance is the only value
     * equals accepts.
     */
    override fun hashCode(): Int = -2055277194

    override fun toString(): String = "OnNotificationPermissionGranted"
}

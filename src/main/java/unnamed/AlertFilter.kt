package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R

/** Which alerts the alert list shows; stored in AlertStorage. */
enum class AlertFilter(@StringRes val titleRes: Int) {
    All(R.string.alert_filter_group_all),
    Price(R.string.alert_filter_group_price),
    Advanced(R.string.alert_filter_group_advanced);

    fun matches(alert: AdvAlertBase): Boolean = when (this) {
        All -> true
        Price -> alert is AlertUiModel
        Advanced -> alert is AdvAlertUiModel
    }

    /** The same choice for a stored alert: a price alert has a condition type, an advanced one none. */
    fun matches(alert: AlertEntity): Boolean = when (this) {
        All -> true
        Price -> alert.conditionType != null
        Advanced -> alert.conditionType == null
    }

    companion object {
        @JvmField
        val DEFAULT = All
    }
}

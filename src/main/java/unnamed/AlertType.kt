package unnamed

import androidx.annotation.StringRes
import com.zalveria.android.R
import com.zalveria.android.model.enums.AlertStatus

/**
 * The groups of alerts by status that the alert list removes (or enables) at once; labelRes is the
 * choice's text in the remove dialog.
 */
enum class AlertType(@StringRes val labelRes: Int, val types: Set<AlertStatus>) {
    All(R.string.alert_filter_group_all, AlertStatus.entries.toSet()),
    Active(R.string.alert_status_active, setOf(AlertStatus.Enabled)),
    Disabled(R.string.alert_status_disabled, setOf(AlertStatus.Disabled)),
    Expired(R.string.alert_status_expired, setOf(AlertStatus.Expired)),
    Triggered(R.string.alert_status_filled, setOf(AlertStatus.Filled)),
}

/** The alert's group key for AlertType: its status. */
fun AlertEntity.type(): AlertStatus = status

/*
 * Shows a popup menu anchored to a view for one alert, offering activate or deactivate according
 * to its status, and passes the chosen item id with the alert to the host's handleAlertMenuAction.
 */
package unnamed

import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.zalveria.android.R
import com.zalveria.android.model.enums.AlertStatus

object AlertPopupMenu {
    @JvmStatic
    fun showAlertPopupMenu(anchor: View, alert: AdvAlertBase, alertListListener: AlertListHost) {
        PopupMenu(anchor.context, anchor).apply {
            menuInflater.inflate(R.menu.menu_alert_action_popup, menu)
            // Only the action that changes the current state is shown
            val enabled = alert.status == AlertStatus.Enabled
            menu.findItem(R.id.action_alert_activate)?.setVisible(!enabled)
            menu.findItem(R.id.action_alert_deactivate)?.setVisible(enabled)
        }.also { popup ->
            popup.setOnMenuItemClickListener { item ->
                alertListListener.handleAlertMenuAction(alert, item.itemId)
                // Returning true marks every item click as handled.
                return@setOnMenuItemClickListener true
            }
        }.show()
    }
}

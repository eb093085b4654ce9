/*
 * Drives the contextual action bar for the alert list: it builds the menu, sends menu clicks to
 * the fragment's view model, and restores the screen when the mode ends. It reads the selection
 * from fragment.viewModel.selectedAlerts each time and keeps no copy of its own. Starting the mode
 * turns off pull-to-refresh and hides the keyboard and the FAB. Ending it clears the selection
 * unless the activity is being recreated, nulls fragment.actionMode, and brings back refresh and
 * the FAB only after a successful load.
 */
package unnamed

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.appcompat.view.ActionMode
import com.zalveria.android.R
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.util.extensions.hideKeyboard

class AlertListActionModeCallback(private val fragment: AlertListFragment) : ActionMode.Callback {
    override fun onActionItemClicked(mode: ActionMode, menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            R.id.action_alert_enable -> {
                // The selection is turned into a list and handed to changeStatus before finish(),
                // because finish() leads to onDestroyActionMode, which clears the selection.
                fragment.viewModel.selectedAlerts.value?.toList()?.let { alerts -> fragment.viewModel.changeStatus(alerts, AlertStatus.Enabled) }
                fragment.actionMode?.finish()
                return true
            }

            R.id.action_alert_disable -> {
                fragment.viewModel.selectedAlerts.value?.toList()?.let { alerts -> fragment.viewModel.changeStatus(alerts, AlertStatus.Disabled) }
                fragment.actionMode?.finish()
                return true
            }

            // Edit opens only the first selected alert; onPrepareActionMode shows this item only
            // when exactly one alert is selected.
            R.id.action_alert_edit -> {
                // get selected alert
                fragment.viewModel.selectedAlerts.value?.firstOrNull()?.let { alertBase ->
                    fragment.openAlertEdit(alertBase)
                }
                fragment.actionMode?.finish()
                return true
            }

            // Color leaves the mode open so the picker can work on the selection; with no adapter
            // the branch falls through and the click is reported as unhandled.
            R.id.action_alert_color -> {
                if (fragment.adapter != null) {
                    fragment.showColorPicker()
                    return true
                }
            }

            R.id.action_alert_remove -> {
                fragment.viewModel.selectedAlerts.value?.toList()?.let { alerts -> fragment.viewModel.removeAlerts(alerts) }
                fragment.actionMode?.finish()
                return true
            }
        }
        return false
    }

    override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
        val inflater: MenuInflater = mode.menuInflater
        inflater.inflate(R.menu.menu_alert_action_mode, menu)

        // hide edit button if more than one item is selected
        if (fragment.viewModel.selectedAlerts.value?.size == 1) {
            menu.findItem(R.id.action_alert_edit).isVisible = true
        } else {
            menu.findItem(R.id.action_alert_edit).isVisible = false
        }

        // disable pull to refresh in action mode
        fragment.requireBinding().swiperefresh.isEnabled = false

        // Focus moves to the refresh view after the keyboard is hidden, so no text field keeps
        // focus while the mode is shown.
        fragment.requireActivity().hideKeyboard()
        fragment.requireBinding().swiperefresh.requestFocus()

        fragment.fabHost?.hideFab()
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode) {
        val configurationChange = fragment.requireActivity().isChangingConfigurations
        if (configurationChange) {
            // keep selection on config changes
        } else {
            // clear selection on user interaction
            fragment.viewModel.clearSelection()
        }

        // Clearing the reference lets the fragment start a new action mode later.
        fragment.actionMode = null

        // enable pull to refresh only when data has loaded successfully
        val isActionModeEnabled = fragment.alertsResource?.takeIfSuccess() != null
        fragment.requireBinding().swiperefresh.isEnabled = isActionModeEnabled
        if (isActionModeEnabled) {
            fragment.fabHost?.showFab()
        }
    }

    override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
        val isSingleSelection = fragment.viewModel.selectedAlerts.value?.size == 1
        menu.findItem(R.id.action_alert_edit).isVisible = isSingleSelection
        val selectedAlert = fragment.viewModel.selectedAlerts.value?.firstOrNull()
        // Example: one Enabled alert hides Enable and shows Disable; one alert with any other
        // status shows Enable and hides Disable; several alerts show both.
        menu.findItem(R.id.action_alert_enable).isVisible = !isSingleSelection || selectedAlert?.status != AlertStatus.Enabled
        menu.findItem(R.id.action_alert_disable).isVisible = !(isSingleSelection && selectedAlert?.status != AlertStatus.Enabled)

        return false
    }
}

/*
 * Handles a click on an alert list control, with the action chosen by the index fixed at
 * construction. Index 0 opens a sort sheet, 1 opens a filter sheet, and any other index asks for
 * notification permission through the fragment's permission helper. Each sheet gets a change
 * handler bound to the same fragment.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.util.analytics.Analytics

class AlertListClickListener(
    fragment: AlertListFragment,
    private val position: Int,
) : View.OnClickListener {
    /**
     * Holds the constructor's fragment, so each cast back to AlertListFragment below succeeds.
     */
    private val host: AlertListHost = fragment

    override fun onClick(view: View) {
        val fragment: AlertListFragment
        val sortSheetDialog: SortSheetDialog
        when(this.position) {
            0 -> {
                fragment = this.host as AlertListFragment
                val requireActivity = fragment.requireActivity()
                // With no sort chosen yet, the sheet starts from SortOption3.DEFAULT.
                sortSheetDialog = SortSheetDialog(
                    requireActivity,
                    fragment.viewModel.sort ?: SortOption3.DEFAULT,
                    AlertListChangeHandler(fragment, 1),
                )
                sortSheetDialog.show()
            }
            1 -> {
                fragment = this.host as AlertListFragment
                val filter = fragment.alertFilter
                // Before a filter is loaded, the click does nothing.
                if (filter != null) {
                    val requireActivity = fragment.requireActivity()
                    val filterSheetDialog = FilterBottomSheetDialog(
                        requireActivity,
                        filter,
                        AlertListChangeHandler(fragment, 0),
                    )
                    filterSheetDialog.show()
                }
            }
            else -> {
                val frag = this.host as AlertListFragment
                val permHelper = frag.permissionHelper
                permHelper.withNotificationPermission(Analytics.Screen.AlertList, false)
            }
        }
    }
}

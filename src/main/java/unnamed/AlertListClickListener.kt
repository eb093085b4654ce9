package unnamed

import android.view.View
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.util.analytics.Analytics

class AlertListClickListener(
    fragment: AlertListFragment,
    private val position: Int,
) : View.OnClickListener {
    private val bottomSheetView: AlertListHost = fragment

    override fun onClick(view: View) {
        val fragment: AlertListFragment
        val sortSheetDialog: SortSheetDialog
        // The position code selects sort sheet for 0, filter sheet for 1 and a permission request
        // otherwise.
        when(this.position) {
            0 -> {
                fragment = this.bottomSheetView as AlertListFragment
                val instId = fragment.instrumentKey
                // Without an instrument key there is nothing to sort, so the sheet is not shown.
                if (instId != null) {
                    val requireActivity = fragment.requireActivity()
                    sortSheetDialog = SortSheetDialog(
                        activity = requireActivity,
                        instrumentId = instId,
                        onResultAction = AlertListChangeHandler(fragment, 1),
                    )
                    sortSheetDialog.show()
                }
            }
            1 -> {
                fragment = this.bottomSheetView as AlertListFragment
                val filter = fragment.alertFilter
                // The filter sheet needs an existing filter to edit; with none the click does
                // nothing.
                if (filter != null) {
                    val requireActivity = fragment.requireActivity()
                    val filterSheetDialog = FilterBottomSheetDialog(
                        activity = requireActivity,
                        alertFilter = filter,
                        onResultAction = AlertListChangeHandler(fragment, 0),
                    )
                    filterSheetDialog.show()
                }
            }
            else -> {
                val frag = this.bottomSheetView as AlertListFragment
                val permHelper = frag.permissionHelper
                // Unlike the notification screen, no callback is passed, so the outcome is not
                // reported back to the fragment.
                PermissionRequests.requestPermission(
                    permHelper,
                    Analytics.Screen.AlertList,
                    false,
                    null,
                    null,
                    14,
                    null,
                )
            }
        }
    }
}

/*
 * Handles a click on an indicator row of the add-indicator bottom sheet, with caseId, fixed at
 * construction, choosing one of three actions. Case 0 hides the search keyboard, then posts
 * SwitchRunnable3 on the binding root 100 ms later. Case 1 adds the indicator's model through the
 * sheet's view model and then dismisses the sheet. Every other caseId opens the item's help URL in
 * WebViewActivity, tells the navigator, and reports the opening to analytics.
 */
package unnamed

import android.view.View
import androidx.fragment.app.FragmentActivity
import com.zalveria.android.feature.indicator.presentation.AddIndicatorBottomSheetDialogFragment
import com.zalveria.android.feature.webview.WebViewActivity
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.hideKeyboard
import java.util.Locale

class IndicatorHelpClickListener(
    val fragment: AddIndicatorBottomSheetDialogFragment,
    val indicatorItem: IndicatorItem,
    val caseId: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (caseId) {
            0 -> {
                val host = fragment
                (host.getBinding() as SearchBinding).searchEdit.hideKeyboard()
                (host.getBinding() as SearchBinding).root
                    .postDelayed(SwitchRunnable3(3, host, indicatorItem), 100L)
            }
            1 -> {
                val host = fragment
                val viewModel = host.viewModel
                val activity: FragmentActivity = host.requireActivity()
                viewModel.addIndicator(activity, indicatorItem.model)
                // The sheet is dismissed after addIndicator has been called with the activity.
                host.dismiss()
            }
            else -> {
                val host = fragment
                val context = host.context
                val item = indicatorItem
                // With no context, for example when the fragment is detached, no web view opens,
                // but the navigator callback and the analytics event below still run.
                if (context != null) {
                    val helpUrl = item.helpUrl
                    val intent = MiscHelpers.createIntent(context, "context", context, WebViewActivity::class.java)
                    intent.putExtra("url", helpUrl)
                    intent.putExtra("mode", WebViewMode.Help)
                    context.startActivity(intent)
                }
                val navigator = host.navigator
                if (navigator != null) {
                    navigator.onHelpOpened()
                }
                val viewModel: BaseViewModel = host.viewModel
                val handler: AnalyticsHandler = viewModel.getAnalyticsHandler()
                // Locale.ROOT keeps the uppercased type the same on every device locale, for
                // example on a Turkish locale.
                handler.onIndicatorHelpCenterOpened(item.type.uppercase(Locale.ROOT))
            }
        }
    }
}

/*
 * Scroll listener shared by two screens and selected by kind: 0 forwards each scroll to a
 * PaidSubscriptionFragment, and any other value toggles a divider in a WebViewActivity.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionFragment
import com.zalveria.android.feature.webview.WebViewActivity

class ScrollChangeHandler(
    val target: Any,
    val kind: Int,
) : View.OnScrollChangeListener {
    override fun onScrollChange(
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int
    ) {
        // The target must match kind, otherwise the cast throws ClassCastException.
        when (kind) {
            0 ->
                (target as PaidSubscriptionFragment).onContentScrolled()

            else -> {
                val activity = target as WebViewActivity
                val divider = activity.binding.divider
                // canScrollVertically(-1) is true when the web view can still scroll up, so the
                // divider shows only once content has left the top.
                val canScrollVertical = activity.binding.webView.canScrollVertically(-1)
                divider.visibility = if (canScrollVertical) View.VISIBLE else View.GONE
            }
        }
    }
}

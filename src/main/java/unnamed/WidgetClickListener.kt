/*
 * Handles clicks on the widget configuration screen, with the action chosen by kind. Kind 0 opens
 * an update-interval single-choice dialog, kind 1 starts search for a result, and kind 2 opens a
 * color picker. Any other kind logs a background-restrictions screen event and opens a help page
 * in a custom tab. Results come back to the fragment: the picker reports to it as listener, and
 * search returns under request code 1524.
 */
package unnamed

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.order.constructor.v3.presentation.SingleChoiceDialogFragment
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.feature.widget.presentation.WidgetConfigureFragment
import com.zalveria.android.ui.dialog.ColorPickerDialogFragment
import com.zalveria.android.util.analytics.Analytics

class WidgetClickListener(val fragment: WidgetConfigureFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialog = SingleChoiceDialogFragment
                    .newInstance(
                        title = fragment.getString(R.string.widget_update_interval),
                        inputRaw = IntervalValue.entries.map { it.name },
                        titles = IntervalValue.entries.map { fragment.getString(it.titleRes) },
                        selected = null
                    )
                // Shown in the child fragment manager under a fixed tag.
                dialog.show(fragment.childFragmentManager, "UPDATE_INTERVAL_TAG")
            }
            1 -> {
                val intent = Intent(fragment.requireContext(), SearchActivity::class.java)
                // The fragment must match request code 1524 when the result arrives.
                fragment.startActivityForResult(intent, 1524)
            }
            2 -> {
                val state = fragment.extraState
                val color = state?.color
                ColorPickerDialogFragment().apply {
                    arguments = Bundle().apply {
                        // With no saved state or no color, "selected" is left out of the
                        // arguments.
                        if (color != null) {
                            putParcelable("selected", color)
                        }
                        // The picker is always opened with clearing set to false.
                        putBoolean("clearing", false)
                    }
                    this.listener = fragment
                }.show(fragment.childFragmentManager, "COLOR_PICKER_TAG")
            }
            else -> {
                // The screen event is logged before the browser page opens.
                AnalyticsTracker.logScreen(fragment.analytics, Analytics.Screen.BackgroundRestrictions)
                CustomTabLauncher.openUrl(
                    context = fragment.requireContext(),
                    url = DontKillMyAppLinks.dontKillMyAppUrl()
                )
            }
        }
    }
}

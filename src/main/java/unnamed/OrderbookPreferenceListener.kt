package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.orderbook.presentation.model.OrderbookAction
import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment

/**
 * The order book settings' tap preferences: kind 0 the single tap's action, kind 1 the long
 * press's, any other kind the animation switch. The change is always kept (the screen's store
 * writes it); the tap actions also go to the view model, which updates their summaries.
 */
class OrderbookPreferenceListener(
    private val fragment: OrderbookSettingsFragment,
    private val kind: Int,
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            0 -> (newValue as? String)?.let { fragment.viewModel.singleClickAction.value = OrderbookAction.valueOf(it) }
            1 -> (newValue as? String)?.let { fragment.viewModel.longClickAction.value = OrderbookAction.valueOf(it) }
        }
        return true
    }
}

/*
 * Routes one preference's changes to the orderbook settings view model: kinds 0 and 1 set the
 * primary or secondary mode from the value's enum name, and any other kind sets the toggle.
 */
package unnamed

import androidx.preference.Preference

import com.zalveria.android.ui.settings.orderbook.OrderbookSettingsFragment

class OrderbookPreferenceChangeListener(val fragment: OrderbookSettingsFragment, val kind: Int) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        when (kind) {
            0 -> {
                (newValue as? String)?.let {
                    fragment.getSettingsViewModel().updatePrimaryMode(OrderbookMode.valueOf(it))
                }
            }
            1 -> {
                (newValue as? String)?.let {
                    fragment.getSettingsViewModel().updateSecondaryMode(OrderbookMode.valueOf(it))
                }
            }
            else -> {
                // newValue must be a non-null Boolean, or the cast throws.
                fragment.getSettingsViewModel().updateToggle(newValue as Boolean)
            }
        }
        // Returning true lets the preference keep the new value.
        return true
    }
}

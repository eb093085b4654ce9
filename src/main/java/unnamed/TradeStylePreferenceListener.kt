/*
 * Copies the binder's model with the new hover flag for onStyleChanged; newValue must be a
 * Boolean, or the cast throws.
 */
package unnamed

import androidx.preference.Preference

/** The Trades page's hover switch. */
class TradeStylePreferenceListener(val settings: ChartSettingsBinder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        settings.onStyleChanged(settings.model.copy(hoverEnabled = newValue as Boolean))
        return true
    }
}

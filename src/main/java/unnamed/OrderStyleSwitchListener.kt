/*
 * Turns a switch preference change into a new order-style model with bold set to the switch value
 * and hands it to the holder's onChange.
 */
package unnamed

import androidx.preference.Preference

import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel

class OrderStyleSwitchListener(val presenter: OrderStyleHolder) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A non-Boolean value throws ClassCastException; returning true lets the preference keep
        // the new value.
        val checked = newValue as Boolean
        with(presenter) {
            onChange(model.orderParams.copy(bold = checked).let(::OrderStyleUiModel))
        }
        return true
    }
}

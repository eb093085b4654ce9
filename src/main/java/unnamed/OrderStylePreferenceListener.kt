/*
 * Turns a toggled boolean preference into a new OrderStyleUiModel, copying the current order
 * params with only showTotal changed, then passes it to the presenter.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel

class OrderStylePreferenceListener(val presenter: OrderStyleHolder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val showTotal = newValue as Boolean
        presenter.onChange(OrderStyleUiModel(presenter.model.orderParams.copy(showTotal = showTotal)))
        return true
    }
}

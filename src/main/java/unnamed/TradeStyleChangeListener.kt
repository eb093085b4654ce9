/*
 * Handles a color preference change by copying the model with the new buy color in its trade
 * parameters and passing it to onStyleChanged; returning true lets the preference keep the value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

class TradeStyleChangeListener(
    val viewModel: ChartSettingsBinder
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val selectedColor = newValue as Color
        val currentStyle = viewModel.model
        val updatedStyle = currentStyle.copy(
            tradeParams = viewModel.model.tradeParams.copy(buyColor = selectedColor)
        )
        viewModel.onStyleChanged(updatedStyle)
        return true
    }
}

/*
 * Preference listener that copies the order style model with a new buy text color and hands the
 * copy to the holder.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel
import com.zalveria.android.model.enums.Color

class OrderStyleColorListener2(
    val presenter: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(
        preference: Preference,
        toValue: Any?,
    ): Boolean {

        val color = toValue as Color
        with(presenter) {
            onChange(model.copy(model.orderParams.copy(textBuyColor = color)))
        }
        // Returning true lets the preference keep the new value.
        return true
    }

}

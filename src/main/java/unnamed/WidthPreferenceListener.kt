/*
 * Copies the chosen Width into the holder's model order parameters and hands the new model to
 * onChange.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Width

class WidthPreferenceListener(
    private val viewModel: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val width = newValue as Width
        viewModel.onChange(viewModel.model.copy(orderParams = viewModel.model.orderParams.copy(lineWidth = width)))
        // True lets the preference store the new value.
        return true
    }
}

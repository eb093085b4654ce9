/*
 * Preference listener that writes the chosen color into the order params' sell text color through
 * OrderStyleHolder.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

class OrderColorPreferenceListener(
    val viewModel: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Throws if the new value is not a Color.
        val color = newValue as Color
        viewModel.apply {
            onModelChanged(
                model.copy(
                    orderParams = model.orderParams.copy(
                        textSellColor = color
                    )
                )
            )
        }
        // Returning true accepts the change.
        return true
    }
}

/*
 * Copies the held model with the new sell text colour in its order params and passes it to
 * onChange.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

/** The Orders page's sell details colour. */
class OrderSellTextColorListener(val holder: OrderStyleHolder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // Returning true lets the preference store the new colour.
        holder.onChange(holder.model.copy(orderParams = holder.model.orderParams.copy(textSellColor = newValue as Color)))
        return true
    }
}

/*
 * Copies the held model with showAmount set to the switch's new value and passes it to onChange.
 */
package unnamed

import androidx.preference.Preference

/** The Orders page's amount switch. */
class OrderStyleAmountListener(val holder: OrderStyleHolder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A newValue that is null or not a Boolean throws here.
        holder.onChange(holder.model.copy(orderParams = holder.model.orderParams.copy(showAmount = newValue as Boolean)))
        return true
    }
}

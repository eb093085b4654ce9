/*
 * Copies the held model with showAsset set to the switch's new value and passes it to onChange.
 */
package unnamed

import androidx.preference.Preference

/** The Orders page's asset switch. */
class OrderStyleAssetListener(val holder: OrderStyleHolder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A newValue that is null or not a Boolean throws here.
        holder.onChange(holder.model.copy(orderParams = holder.model.orderParams.copy(showAsset = newValue as Boolean)))
        return true
    }
}

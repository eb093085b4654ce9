/*
 * Turns a shape title position preference change into a copied model with the new text position
 * and passes it to the holder's change callback.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.ShapeTitlePosition

class ShapeTitlePositionListener(private val owner: OrderStyleHolder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val chartOrderParams = owner.model.orderParams.copy(
            textPosition = newValue as ShapeTitlePosition
        )
        val onModelChanged = this.owner.onChange
        onModelChanged(owner.model.copy(chartOrderParams))
        // Returning true lets the preference keep the new value.
        return true
    }
}

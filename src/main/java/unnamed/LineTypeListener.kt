/*
 * Copies the holder's model with the new LineType in its order params, passes it to
 * holder.onChange, and returns true so the preference keeps the value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.LineType

/** The Orders page's line type. */
class LineTypeListener(val holder: OrderStyleHolder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        holder.onChange(holder.model.copy(orderParams = holder.model.orderParams.copy(lineType = newValue as LineType)))
        return true
    }
}

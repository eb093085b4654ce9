/*
 * Pushes a newly picked order color into the style holder as an updated copy of its model.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

class OrderStyleColorListener(
    private val settings: OrderStyleHolder
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(
        preference: Preference,
        newValue: Any?
    ): Boolean {
        val color = newValue as Color
        settings.onChange.invoke(
            settings.model.copy(
                settings.model.orderParams.copy(color)
            )
        )
        // Returning true lets the preference store the new value.
        return true
    }
}

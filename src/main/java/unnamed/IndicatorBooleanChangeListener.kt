/*
 * Handles a boolean indicator preference toggle by building a copy of the parameter with the same
 * id, name and default and the new value, then passing it to the fragment's replaceParameter. It
 * returns true, so the preference accepts the change. A non-Boolean new value throws at the cast.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.network.websocket.entity.dto.BooleanIndicatorParameter
import com.zalveria.android.ui.indicator.IndicatorEditFragment

class IndicatorBooleanChangeListener(
    private val fragment: IndicatorEditFragment,
    private val parameter: BooleanIndicatorParameter
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        IndicatorEditFragment.replaceParameter(
            fragment,
            BooleanIndicatorParameter(
                parameter.id,
                parameter.name,
                parameter.defaultValue,
                value = newValue as Boolean
            )
        )

        return true
    }
}

/*
 * Pushes a copy of the style model with the chosen line type to notifyUpdate; returning true lets
 * the preference keep the new value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.LineType

class PositionLineTypeListener(
    private val viewModel: PositionStylePreferences
) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val lineType = newValue as LineType
        viewModel.apply {
            notifyUpdate(
                model.copy(model.positionParams.copy(lineType = lineType))
            )
        }
        return true
    }
}

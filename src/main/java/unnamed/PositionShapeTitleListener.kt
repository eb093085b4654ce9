/*
 * Applies a title position picked in a preference to the current position style and hands the
 * updated style to the presenter through notifyUpdate.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.ShapeTitlePosition

class PositionShapeTitleListener(
    val presenter: PositionStylePreferences
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        val newPosition = newValue as ShapeTitlePosition
        with(presenter) {
            val oldParams = style.positionParams
            notifyUpdate(
                style.copy(
                    positionParams = oldParams.copy(
                        amountPosition = if (oldParams.amountPosition == newPosition) oldParams.pnlPosition else oldParams.amountPosition,
                        pnlPosition = newPosition
                    )
                )
            )
        }
        // Returning true lets the preference store newValue.
        return true
    }
}

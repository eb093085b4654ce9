/*
 * Turns a toggle preference change into the bold flag of the position parameters and pushes the
 * copied model to the view model.
 */
package unnamed

import androidx.preference.Preference

class PositionStyleChangeListener2(
    private val viewModel: PositionStylePreferences,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(
        preference: Preference,
        value: Any?,
    ): Boolean {
        val isBold = value as Boolean
        viewModel.notifyUpdate(
            viewModel.model.copy(
                positionParams = viewModel.model.positionParams.copy(
                    bold = isBold,
                ),
            ),
        )
        // Returning true lets the preference store the new value.
        return true
    }
}

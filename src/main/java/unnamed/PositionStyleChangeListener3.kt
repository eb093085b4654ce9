/*
 * Turns a boolean preference toggle into an italic position style update.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel

class PositionStyleChangeListener3(
    private val viewModel: PositionStylePreferences,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(preference: Preference, value: Any?): Boolean {
        val checked = value as Boolean
        with(viewModel) {
            with(style) {
                positionParams.run {
                    // copy keeps every other position parameter and replaces only italic.
                    // Returning true lets the preference store the new value.
                    notifyUpdate.invoke(
                        PositionStyleUiModel(copy(italic = checked))
                    )
                }
            }
        }
        return true
    }
}

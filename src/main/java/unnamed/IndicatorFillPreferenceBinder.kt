/*
 * Adds the preferences for one of an indicator's two fills to a preference group: a colour picker
 * and a transparency setting. When ownerCase is 0 it binds the first fill, and any other value
 * binds the second. Each preference key is built from the group's key and the fill's name. The
 * transparency key also gets a fixed suffix, which keeps it apart from the colour key of the same
 * fill.
 */
package unnamed

import androidx.preference.PreferenceGroup
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.IndicatorCloud
import com.zalveria.android.ui.indicator.IndicatorEditFragment

class IndicatorFillPreferenceBinder(
        val ownerCase: Int,
        val indicatorName: SearchResultsHandler,
        val indicatorSettings: IndicatorCloud,
        val fragment: IndicatorEditFragment) : (PreferenceGroup) -> Unit {

    override fun invoke(preferenceCategory2: PreferenceGroup) {
        val preferenceCategory: PreferenceGroup = preferenceCategory2
        when (this.ownerCase) {
            0 -> {
                // The colour callback is built with 2 and the fragment, and the transparency
                // callback with 3 and no fragment.
                this.fragment.viewModel.addColorPreference(preferenceCategory, StringOutlines.join(preferenceCategory.key, this.indicatorSettings.firstFill.name), indicatorSettings.firstFill.name, R.drawable.baseline_palette_24, onClick = IndicatorEditCallback(2, indicatorName, indicatorSettings, fragment))
                this.fragment.addFillTransparencyPreference(preferenceCategory, SharedOutlines.concat3(preferenceCategory.key, indicatorSettings.firstFill.name, "KEY_INDICATOR_BAND_TRANSPARENCY"), indicatorSettings.firstFill, IndicatorEditCallback(indicatorName, indicatorSettings, 3))
            }
            else -> {
                // Mirrors the first-fill branch but uses the second fill's name and values, with
                // callback numbers 4 and 5 in place of 2 and 3.
                this.fragment.viewModel.addColorPreference(preferenceCategory, StringOutlines.join(preferenceCategory.key, this.indicatorSettings.secondFill.name), indicatorSettings.secondFill.name, R.drawable.baseline_palette_24, onClick = IndicatorEditCallback(4, indicatorName, indicatorSettings, fragment))
                this.fragment.addFillTransparencyPreference(preferenceCategory, SharedOutlines.concat3(preferenceCategory.key, indicatorSettings.secondFill.name, "KEY_INDICATOR_BAND_TRANSPARENCY"), indicatorSettings.secondFill, IndicatorEditCallback(indicatorName, indicatorSettings, 5))
            }
        }
    }
}

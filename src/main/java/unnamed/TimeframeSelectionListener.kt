/*
 * Applies a multi-select timeframe change to the indicator being edited. The selected names become
 * Timeframe values; those values update the preference summary and replace the model's timeframes,
 * and the model is then saved.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Timeframe
import com.zalveria.android.ui.indicator.IndicatorEditFragment
import com.zalveria.android.ui.preference.TimeframePreference

class TimeframeSelectionListener(
    private val timeframePreference: TimeframePreference,
    private val indicatorEditFragment: IndicatorEditFragment,
) : Preference.OnPreferenceChangeListener {

    override fun onPreferenceChange(
        preference: Preference,
        value: Any?,
    ): Boolean {
        // valueOf throws for any name that is not a Timeframe constant.
        val timeFrames = (value as Set<String>).map { Timeframe.valueOf(it) }
        timeframePreference.updateSummary(timeFrames)

        val model = indicatorEditFragment.model
        val newModel = model.copy(timeframes = timeFrames)

        indicatorEditFragment.saveModel(newModel)
        return true
    }
}

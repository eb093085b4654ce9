/*
 * Copies the binder's model with the new sell colour in its trade params and passes it to
 * onStyleChanged; returning true lets the preference keep the value.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Color

/** The Trades page's sell colour. */
class TradeSellColorChangeListener(val settings: ChartSettingsBinder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        settings.onStyleChanged(settings.model.copy(tradeParams = settings.model.tradeParams.copy(sellColor = newValue as Color)))
        return true
    }
}

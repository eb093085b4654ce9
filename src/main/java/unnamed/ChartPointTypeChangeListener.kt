/*
 * Copies the settings model with only tradeParams.pointType replaced by the chosen type and passes
 * the copy to onStyleChanged.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.network.websocket.entity.dto.ChartTradePointType

/** The Trades page's point type. */
class ChartPointTypeChangeListener(val settings: ChartSettingsBinder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        // A value that is not a ChartTradePointType throws ClassCastException. Returning true lets
        // the preference keep it.
        settings.onStyleChanged(settings.model.copy(tradeParams = settings.model.tradeParams.copy(pointType = newValue as ChartTradePointType)))
        return true
    }
}

package unnamed

import androidx.preference.Preference
import com.zalveria.android.model.enums.Width

/** The Trades page's point width (the alerts' WidthChangeListener holds the name the trade rows call). */
class TradeWidthChangeListener(val settings: ChartSettingsBinder) : Preference.OnPreferenceChangeListener {
    override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
        settings.onStyleChanged(settings.model.copy(tradeParams = settings.model.tradeParams.copy(pointWidth = newValue as Width)))
        return true
    }
}

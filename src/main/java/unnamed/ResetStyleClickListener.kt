package unnamed

import androidx.preference.Preference
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams

/** The Trades page's reset: the trade marks go back to their defaults. */
class ResetStyleClickListener(val settings: ChartSettingsBinder) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        settings.onStyleChanged(settings.model.copy(tradeParams = ChartTradeParams()))
        return true
    }
}

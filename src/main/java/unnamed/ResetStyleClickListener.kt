/*
 * A click opens a confirmation dialog on the settings' activity. Only Yes resets the trade marks:
 * it copies the model with a fresh ChartTradeParams(), keeps every other field, and passes the
 * copy to onStyleChanged.
 */
package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.ChartTradeParams

/** The Trades page's reset: asked first (ResetStyleAction case 9), the trade marks go back to their defaults. */
class ResetStyleClickListener(val settings: ChartSettingsBinder) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        AlertDialog.Builder(settings.activity)
            .setTitle(R.string.trade_edit_reset_style)
            .setMessage(R.string.trade_edit_reset_style_message)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ -> settings.onStyleChanged(settings.model.copy(tradeParams = ChartTradeParams())) }
            .show()
        // True reports the click as handled.
        return true
    }
}

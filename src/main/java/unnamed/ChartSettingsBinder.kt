package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel

/**
 * The rows of the Trades settings page, bound to the page's model: each change hands the changed model
 * to onStyleChanged.
 */
class ChartSettingsBinder(
    activity: FragmentActivity,
    val preferenceCreator: PreferenceBuilder,
    val onStyleChanged: (TradeStyleUiModel) -> Unit,
) {
    /**
     * Stored as a plain Activity, though a FragmentActivity is required to construct the binder.
     */
    val activity: Activity = activity
    /**
     * Both fields stay null until assigned after construction, so readers must check for null.
     */
    var preferenceScreen: PreferenceScreen? = null
    var uiModel: TradeStyleUiModel? = null

    val model: TradeStyleUiModel get() = uiModel!!

    /** The trade marks' colours, point type and width, and their reset. */
    fun addTradesSettings() =
        preferenceCreator.addCategoryRes(preferenceScreen!!, "KEY_TRADES", R.string.layer_trades, TradeStyleSettingsAction(this, 0))

    /** The hover that selects a trade on the chart. */
    fun addTradeSelectionSettings() =
        preferenceCreator.addCategoryRes(preferenceScreen!!, "KEY_TRADE_SELECTION", R.string.trade_selection, TradeStyleSettingsAction(this, 1))
}

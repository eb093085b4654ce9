package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen
import com.zalveria.android.feature.chart.settings.presentation.TradeStyleUiModel

class ChartSettingsBinder(
    activity: FragmentActivity,
    val preferenceCreator: PreferenceBuilder,
    val notifyUpdate: ErrorClickHandler,
    val resetStyle: ActionReference
) {
    /**
     * Stored as a plain Activity, though a FragmentActivity is required to construct the binder.
     */
    val activity: Activity = activity
    /**
     * Both fields stay null until assigned after construction, so readers must check for null.
     */
    var preferenceScreen: PreferenceScreen? = null
    var tradeStyle: TradeStyleUiModel? = null
}

package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel
import com.zalveria.android.network.websocket.entity.dto.ChartPositionParams

/**
 * The rows of the Positions settings page (PositionStyleConfigurer builds and binds them) for the page's
 * model: each change hands the changed model to notifyUpdate.
 */
class PositionStylePreferences(
    activity: FragmentActivity,
    val builder: PreferenceBuilder,
    val notifyUpdate: (PositionStyleUiModel) -> Unit,
) {
    /** Kept as a plain Activity, so only Activity members are reachable through this field. */
    val activity: Activity = activity
    lateinit var style: PositionStyleUiModel
    val model: PositionStyleUiModel get() = style
    var screen: PreferenceScreen? = null

    /** The position lines' style back to its defaults. */
    val resetStyle: () -> Unit = { notifyUpdate(PositionStyleUiModel(ChartPositionParams())) }
}

package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen
import com.zalveria.android.feature.chart.settings.presentation.ChartStyleUiModel

/**
 * Holds the [PreferenceScreen] of an activity together with the callbacks used to build and update it.
 *
 * @property activity The attached Android [Activity].
 * @property preferenceCreator Creates the preferences of the screen.
 * @property notifyUpdate Callback for propagating preference changes.
 * @property resetStyle Callback that resets the style.
 */
class PreferenceScreenController(
    activity: FragmentActivity,
    val preferenceCreator: PreferenceBuilder,
    val notifyUpdate: (ChartStyleUiModel) -> Unit,
    val resetStyle: () -> Unit,
) {
    /**
     * Held as a plain Activity; the FragmentActivity type is only needed by the constructor.
     */
    val activity: Activity = activity
    /**
     * Null until a screen has been assigned; callers must handle the unset case.
     */
    var preferenceScreen: PreferenceScreen? = null

}

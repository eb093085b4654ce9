/*
 * Holds what a position style settings screen needs: the activity, preference builder and
 * callbacks, plus a screen and style that stay null until set.
 */
package unnamed

import android.app.Activity

import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen

import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel

class PositionStyleScreen (
    activity: FragmentActivity,
    val preferenceCreator: PreferenceBuilder,
    val notifyUpdate: SearchResultsHandler,
    val resetStyle: ResetStyleAction,
) {

    /**
     * Only the Activity type is kept, so FragmentActivity members need a cast.
     */
    val activity: Activity = activity

    var screen: PreferenceScreen? = null
    var style: PositionStyleUiModel? = null

}

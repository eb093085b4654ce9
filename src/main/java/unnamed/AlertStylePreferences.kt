package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel

/**
 * Holds an activity, builder, update dispatcher and reset action; the screen and style start unset
 * as null.
 */
internal class AlertStylePreferences(
  activity: FragmentActivity,
  private val preferenceCreator: PreferenceBuilder,
  private val notifyUpdate: ReceiverDispatchFunction,
  private val resetStyle: ResetStyleAction,
) {

  private var preferenceScreen: PreferenceScreen? = null
  /**
   * Kept as a plain Activity, so only Activity members are reachable through this field.
   */
  private val activity: Activity = activity
  private var alertStyle: AlertStyleUiModel? = null
}

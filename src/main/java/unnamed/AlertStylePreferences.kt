package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceScreen
import com.zalveria.android.R
import com.zalveria.android.feature.chart.settings.presentation.AlertStyleUiModel
import com.zalveria.android.network.websocket.entity.dto.ChartAlertParams

/**
 * The rows of the Alerts settings page, bound to the page's model: each change hands the changed model
 * to notifyUpdate.
 */
class AlertStylePreferences(
  activity: FragmentActivity,
  val preferenceCreator: PreferenceBuilder,
  val notifyUpdate: (AlertStyleUiModel) -> Unit,
) {

  var preferenceScreen: PreferenceScreen? = null
  /**
   * Kept as a plain Activity, so only Activity members are reachable through this field.
   */
  val activity: Activity = activity
  private var alertStyle: AlertStyleUiModel? = null

  val model: AlertStyleUiModel get() = alertStyle!!

  val onModelChanged get() = notifyUpdate

  /** The alert line's rows, its note's rows and the reset, for the model. */
  fun bind(model: AlertStyleUiModel, screen: PreferenceScreen) {
    alertStyle = model
    preferenceScreen = screen
    preferenceCreator.addCategoryRes(screen, "KEY_LINE_GROUP", R.string.order_edit_line_group, AlertStyleSettingsBinder(this, 0))
    preferenceCreator.addCategoryRes(screen, "KEY_NOTE_GROUP", R.string.alert_note_group, AlertStyleSettingsBinder(this, 2))
    preferenceCreator.addResetPreference(screen, R.string.chart_edit_reset_style, R.drawable.ic_reset, AlertStyleSettingsBinder(this, 3))
  }

  /** The alert style back to its defaults. */
  fun resetStyle() = notifyUpdate(AlertStyleUiModel(ChartAlertParams()))
}

/*
 * Preference listener that moves the amount title to a newly chosen position and pushes the
 * updated style to the presenter.
 */
package unnamed

import androidx.preference.Preference
import com.zalveria.android.feature.chart.settings.presentation.PositionStyleUiModel
import com.zalveria.android.model.enums.ShapeTitlePosition

class AmountTitlePositionListener(
  private val presenter: PositionStylePreferences
) : Preference.OnPreferenceChangeListener {
  override fun onPreferenceChange(preference: Preference, newValue: Any?): Boolean {
    val titlePosition = newValue as ShapeTitlePosition
    val oldParams = presenter.model.positionParams
    // если позиция кнопок амаунт из-за которой запустился
    // ивент совпадает с стоковой - меняем с ней
    val pnlPosition = oldParams.pnlPosition.takeIf { it != titlePosition } ?: oldParams.amountPosition
    val newParams = oldParams.copy(amountPosition = titlePosition, pnlPosition = pnlPosition)
    presenter.notifyUpdate(PositionStyleUiModel(newParams))
    // Returning true lets the preference keep the new value.
    return true
  }
}

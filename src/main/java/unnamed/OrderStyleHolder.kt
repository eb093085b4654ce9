package unnamed

import android.content.Context
import androidx.preference.PreferenceScreen
import com.zalveria.android.feature.chart.settings.presentation.OrderStyleUiModel

/**
 * The rows of the Orders settings page (OrderStyleSettingsLambda builds and binds them) for the page's
 * model: each change hands the changed model to onChange.
 */
class OrderStyleHolder(
    val context: Context,
    val builder: PreferenceBuilder,
    val onChange: (OrderStyleUiModel) -> Unit,
) {
    lateinit var model: OrderStyleUiModel
    var preferenceScreen: PreferenceScreen? = null
}

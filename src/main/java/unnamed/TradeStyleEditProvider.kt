package unnamed

import com.zalveria.android.feature.chart.settings.presentation.TradeStyleEditFragment
import com.zalveria.android.util.RequiredArgument
import java.util.UUID

// Index 0 supplies the parameters built from the style id; any other index supplies the settings binder.
class TradeStyleEditProvider(val fragment: TradeStyleEditFragment, val index: Int) : () -> Any? {
    /**
     * Builds a new value on every call; nothing is cached between calls.
     */
    override fun invoke(): Any? {
        return when (index) {
            // A stored argument that is not a UUID makes this cast throw.
            0 -> appHelper.fromUuid(RequiredArgument.getValue(fragment, TradeStyleEditFragment.properties[0]) as UUID)
            else -> ChartSettingsBinder(fragment.requireActivity(), fragment.createPreferenceBuilder(), fragment::notifyUpdate, fragment::resetStyle)
        }
    }
}

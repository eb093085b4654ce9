/*
 * Creates, on each call, either injection parameters holding the fragment's UUID argument or a
 * preference screen controller wired to the fragment's activity, view model and callbacks.
 */
package unnamed

import com.zalveria.android.feature.chart.settings.presentation.ChartStyleFragment
import com.zalveria.android.util.RequiredArgument
import java.util.UUID
import org.koin.core.parameter.parametersOf

// Supplies objects for ChartStyleFragment; kind selects which one is created
class ChartStyleFactory(
    val fragment: ChartStyleFragment,
    val kind: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // Only kind 0 gives parameters; every other value, negatives included, builds the
            // controller.
            0 -> parametersOf(
                RequiredArgument.getValue(fragment, ChartStyleFragment.delegatedProperties[0]) as UUID
            )

            else -> PreferenceScreenController(
                fragment.requireActivity(),
                fragment.viewModel,
                fragment::notifyUpdate,
                fragment::resetStyle
            )
        }
}

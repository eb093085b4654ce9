package unnamed

import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.util.formatter.DateFormatter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Builds one of two values for the share dialog, chosen by kind: 0 gives the view model's parameters,
 * any other value gives a chart screenshotter.
 */
class PositionShareFactory(val fragment: PositionShareDialogFragment, val kind: Int = 1) : Function0<Any?> {

    override operator fun invoke(): Any? =
        when (kind) {
            0 ->
                { parametersOf(fragment.position.instrumentId, fragment.position) }
            else ->
                { ChartScreenshotter(fragment.requireContext(), fragment.get<DateFormatter>()) }
        }
}

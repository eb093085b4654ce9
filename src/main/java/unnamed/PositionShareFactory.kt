package unnamed

import com.zalveria.android.feature.position.share.presentation.PositionShareDialogFragment
import com.zalveria.android.util.formatter.DateFormatter

/**
 * Builds one of two values for the share dialog, chosen by kind: 0 gives the position formatter,
 * any other value gives a chart screenshotter.
 */
class PositionShareFactory(val fragment: PositionShareDialogFragment, val kind: Int) : Function0<Any?> {

    override operator fun invoke(): Any? =
        when (kind) {
            0 ->
                { PositionFormatting.positionFormatter(fragment.position.instrumentId, fragment.position) }
            else ->
                { ChartScreenshotter(fragment.requireContext(), fragmentScope(fragment).get(DateFormatter::class, null, null) as DateFormatter) }
        }
}

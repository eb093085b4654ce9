/*
 * Serves several activity callbacks, picked by kind. Kinds 0 to 4 build Koin parameter holders
 * from the instrument id, the extra id or the activity itself. Any other kind handles a back press
 * and returns true when the press was consumed.
 */
package unnamed

import com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity
import org.koin.core.parameter.ParametersHolder
import io.reactivex.schedulers.Schedulers

class InstrumentTabAction(
	val f: InstrumentTabActivity,
	val kind: Int,
) : Function0<Any> {

	override fun invoke(): Any = when (kind) {
		0 -> ParametersHolder.of(f.instrumentId)

		1 -> ParametersHolder.of(f.instrumentId, f.extraId)

		2 -> ParametersHolder.of(f.instrumentId)

		3 -> ParametersHolder.of(f)

		4 -> ParametersHolder.of(f.instrumentId, f.extraId)

		else -> {
			if (f.isFullscreen) {
				f.chartFragment?.toggleFullscreen()
				true
			} else {
				val ok = f.orderFormBottomSheetHelper.handleBackPressed()
				// When the sheet did not consume the press, the fetch result goes to
				// BackPressActions and the press is reported as not consumed.
				if (!ok) {
					// Not handled by the order form sheet: fetch and handle the result on the holder's scheduler
					val holder = f.initHolder
					val single = (holder.source as StateRepository).fetch()
						.subscribeOn(Schedulers.io())
						.observeOn(holder.scheduler)
					RxSubscriptions.subscribeBy(single, ErrorHandlers(21), BackPressActions(26, holder, f))
					false
				} else {
					true
				}
			}
		}
	}
}

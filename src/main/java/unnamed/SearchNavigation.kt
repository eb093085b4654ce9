package unnamed

import android.app.Activity
import android.content.Intent
import com.zalveria.android.model.entities.InstrumentId

/**
 * Where the search screen goes with a chosen instrument: back to the screen that asked for one
 * (its result's "instrument_id"), else to the instrument's own screen.
 */
interface SearchNavigation {
    fun openInstrument(instrumentId: InstrumentId) {
        val activity = this as Activity
        if (activity.callingActivity != null) {
            activity.setResult(Activity.RESULT_OK, Intent().putExtra("instrument_id", instrumentId))
            activity.finish()
        } else {
            activity.startActivity(InstrumentIntents.instrumentIntent(activity, instrumentId))
        }
    }
}

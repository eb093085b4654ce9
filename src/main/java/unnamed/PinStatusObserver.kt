package unnamed

import android.app.Activity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zalveria.android.R
import com.zalveria.android.ui.settings.pin.PinSetupActivity

/**
 * Shows the PIN setup's status on its screen (kind 0): the step's title and summary, Next while the
 * PIN is long enough, the mismatch error; a saved PIN ends the screen with RESULT_OK.
 */
class PinStatusObserver(
    val activity: PinSetupActivity,
    val kind: Int,
) : Observer<PinStatus> {

    override fun onChanged(value: PinStatus) {
        if (value.saved) {
            activity.setResult(Activity.RESULT_OK)
            activity.finish()
            return
        }
        with(activity.binding) {
            when (value.step) {
                PinSetupState.DEFAULT -> {
                    buttonNext.setText(R.string.next)
                    textTitle.setText(R.string.pin_setup_title)
                    textSummary.setText(R.string.pin_setup_summary)
                    textSummary.isInvisible = false
                    buttonClear.isVisible = false
                }
                PinSetupState.CONFIRMATION -> {
                    buttonNext.setText(R.string.pin_setup_confirm)
                    textTitle.setText(R.string.pin_confirmation_title)
                    textSummary.isInvisible = true
                    buttonClear.isVisible = true
                }
            }
            buttonNext.isEnabled = value.canProceed
            errorText.text = activity.getString(R.string.pin_setup_dont_match)
            errorText.isInvisible = !value.mismatch
        }
    }
}

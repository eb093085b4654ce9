/*
 * Drives PinSetupActivity's screen from view model LiveData, using one of two modes chosen by
 * kind. Kind 0 reacts to the PinSetupState. It detaches the previous step observers, updates the
 * texts and buttons for the entry or confirmation step, and attaches that step's observer. Kind 1
 * is attached during confirmation and shows or hides the mismatch error.
 */
package unnamed

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.zalveria.android.R
import com.zalveria.android.ui.settings.pin.PinSetupActivity

class PinSetupObserver(
    val activity: PinSetupActivity,
    val kind: Int,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val state = value as PinSetupState
                // Both observers are removed first, so repeated state changes never leave two step
                // observers attached.
                activity.viewModel.initialStepData.removeObservers(activity)
                activity.viewModel.pinsMatch.removeObservers(activity)

                when (state) {
                    PinSetupState.DEFAULT -> {
                        activity.binding.apply {
                            textTitle.setText(R.string.pin_setup_title)
                            textSummary.setText(R.string.pin_setup_summary)
                            buttonClear.isVisible = false
                        }
                        // The entry step watches initialStepData through a wrapped kind 2
                        // PinSetupChangeListener.
                        activity.viewModel.initialStepData.observe(
                            activity,
                            ObserverWrapper(
                                PinSetupChangeListener(activity, 2),
                                0,
                            )
                        )
                    }
                    PinSetupState.CONFIRMATION -> {
                        activity.binding.apply {
                            buttonNext.isEnabled = true
                            buttonNext.setText(R.string.pin_setup_confirm)
                            textTitle.setText(R.string.pin_confirmation_title)
                            textSummary.isInvisible = true
                            // Clears the PIN entered in the first step, so confirmation starts
                            // from an empty field.
                            editText.setText(null)
                            buttonClear.isVisible = true
                        }
                        // A kind 1 instance of this class handles the match result.
                        activity.viewModel.pinsMatch.observe(activity, PinSetupObserver(activity, 1))
                    }
                }
            }
            else -> {
                // A missing value counts as matching
                val isValid = value as Boolean? ?: true
                with(activity.binding) {
                    // The message text is set on every update, but it is shown only when the PINs
                    // differ.
                    errorText.text = activity.getString(R.string.pin_setup_dont_match)
                    errorText.isVisible = !isValid

                    if (!isValid) {
                        // Selecting the wrong PIN lets the next typing replace it.
                        editText.selectAll()
                    }
                }
            }
        }
    }
}

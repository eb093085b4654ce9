/*
 * Handles clicks on the lock screen, with the action code picking the job. Code 0 adds the pressed
 * button's label to the view model's pin and starts verification once the pin is full. Code 1
 * deletes the last character, and code 2 asks for confirmation before a reset. Any other code
 * calls authenticate on the view model.
 */
package unnamed

import android.view.View
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.model.Loading
import com.zalveria.android.ui.applock.AppLockActivity

class AppLockClickListener(
    val activity: AppLockActivity,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> activity.viewModel.run {
                (view as Button).getText().let { text ->
                    val length = pin.length
                    val pinLength = pinLength
                    // Presses after the pin is full are ignored; with pinLength 4 and four
                    // characters stored, a fifth press changes nothing.
                    if (length < pinLength) {
                        pin.append(text)
                        pinCount.postValue(pin.length)
                        lockAction.setValue(PinAction.Add)
                        // Only the press that makes the pin full starts verification, so with
                        // pinLength 4 it runs once, on the fourth digit, after a Loading state is
                        // posted.
                        if (pin.length == pinLength) {
                            loadingState.postValue(Loading())
                            val verification = authRepository.verifyPin(pin.toString())
                            val observer = ConsumerSubscriber(BiFunction2(VerifyCallback(this, 0)))
                            verification.subscribe(observer)
                            // Adding the subscriber to disposables lets it be disposed together
                            // with the view model's other subscriptions.
                            disposables.add(observer)
                        }
                    }
                }
            }
            1 -> activity.viewModel.run {
                // The guard keeps setLength from receiving -1 on an empty pin, which would throw.
                if (pin.length > 0) {
                    pin.setLength(pin.length - 1)
                    pinCount.postValue(pin.length)
                    lockAction.postValue(PinAction.Remove)
                }
            }
            2 -> activity.run {
                // The negative button has no listener, so cancel only closes the dialog;
                // confirming is handled by ChoiceClickListener with code 2.
                AlertDialog.Builder(activity)
                    .setTitle(getString(R.string.lock_reset_title))
                    .setMessage(getString(R.string.lock_reset_full_msg))
                    .setPositiveButton(getString(R.string.lock_reset_confirm), ChoiceClickListener(this, 2))
                    .setNegativeButton(getString(R.string.lock_reset_cancel), null)
                    .create()
                    .show()
            }
            else -> activity.viewModel.authenticate(activity)
        }
    }
}

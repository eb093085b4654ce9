/*
 * Handles taps by action code. 0 submits the code; 1 counts taps and resubscribes on every third.
 * Any other value pastes a six-character clipboard code that matches the fragment's pattern, or
 * clears a filled code field.
 */
package unnamed

import android.view.View
import com.zalveria.android.feature.user.totp.presentation.TotpVerificationFragment
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.textValue
import com.zalveria.android.util.invalidClipboardContent

class TotpClickListener(
    val fragment: TotpVerificationFragment,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (action) {
            0 -> fragment.submitCode()

            // Every third tap restarts the subscription
            1 -> {
                // The counter lives on the fragment, so it persists across listener instances; it
                // returns to 0 when it reaches 3.
                fragment.retryCount++
                if (fragment.retryCount == 3) {
                    fragment.retryCount = 0
                    // The previous job is disposed before it is replaced, so only the newest
                    // subscription is held.
                    fragment.pendingJob?.dispose()
                    fragment.pendingJob = fragment.lifecycle.subscribeTo(
                        fragment.requireContext(),
                        ServiceLocator.get(UserManager::class.java)
                    )
                }
            }

            // Pastes a six-digit code from the clipboard or clears the field
            else -> {
                val code = fragment.binding.code.text.toString()
                // An empty field without clipboardHasCode does nothing, and a non-empty field is
                // cleared rather than pasted over.
                if (code.isEmpty() && fragment.clipboardHasCode) {
                    val totp = fragment.requireContext().clipboardManager.textValue.toString()
                    if (totp.length == 6 && fragment.codePattern.matcher(totp).matches()) {
                        fragment.binding.code.setText(totp)
                        // Loading is shown before the confirmation request with the pasted code is
                        // posted.
                        fragment.setLoading(true)
                        fragment.viewModel.userManager.updates().post(TwoFaConfirmationRequested(totp))
                    } else {
                        fragment.view?.invalidClipboardContent()?.show()
                    }
                } else if (code.isNotEmpty()) {
                    fragment.binding.code.setText("")
                }
            }
        }
    }
}

/*
 * A single callback object for the TOTP-disable fragment, with the mode choosing the input it
 * handles. Mode 0 renders a Resource. Success sets RESULT_OK and finishes the activity. An
 * invalid-code failure marks the input field, and other failures show an indefinite error
 * snackbar. Every result then toggles the form, which is disabled only while Loading. Mode 1
 * reacts to text changes. Other modes only cast the input.
 */
package unnamed

import android.app.Activity
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.feature.user.totp.data.AuthResponseError
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.TotpMissingError
import com.zalveria.android.feature.user.totp.presentation.TotpDisableFragment
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.util.LocalizedMessageResource
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import java.io.IOException

/** mode 0: disable result, 1: code text changes, other: snackbar callback. */
class TotpDisableHandler(
    private val fragment: TotpDisableFragment,
    private val mode: Int,
): (Any?) -> Unit {
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> {
                // A null input matches no case and then re-enables the form, because null !is
                // Loading.
                val res = input as Resource?
                when (res) {
                    is Success -> fragment.requireActivity().apply {
                        setResult(Activity.RESULT_OK)
                        finish()
                    }

                    is Failure -> when (val error = res.throwable) {
                        is TotpInvalidCodeError -> fragment.getBinding().textInputLayout.error =
                            fragment.getString(R.string.tfa_invalid_code_error)

                        else -> {
                            // Maps the error to a localized message: code errors and auth errors
                            // carry their own text, IOException gets the I/O message, and anything
                            // else gets the unknown message.
                            val messageResource: LocalizedMessageResource = when (error) {
                                is TotpInvalidCodeError -> CodeError(error.message)
                                is TotpMissingError -> CodeError(error.message)
                                is AuthResponseError -> AuthErrorMessage(error.message)
                                is IOException -> IoErrorMessage
                                else -> UnknownErrorMessage
                            }
                            val message = messageResource.getString(fragment.requireContext())

                            // LENGTH_INDEFINITE keeps the snackbar shown until it is dismissed.
                            errorSnack(
                                anchorView = fragment.getBinding().root,
                                text = message,
                                duration = Snackbar.LENGTH_INDEFINITE,
                                drawableRes = R.drawable.snackbar_error
                            ).callback {

                            }.show()
                        }
                    }

                    else -> {}
                }

                // This runs after every result, so Success and Failure both re-enable the form.
                setFormEnabled(res !is Loading)
            }

            1 -> {
                // The cast throws unless the input is a non-null String.
                input as String
                // Skips all work when no binding exists, so text events that arrive without a view
                // change nothing.
                if (fragment.bindingOrNull != null) {
                    fragment.getBinding().textInputLayout.error = null
                    fragment.onCodeChanged()
                }
            }

            else -> {
                // Only checks the type. A non-Int or null input throws, and nothing else happens.
                input as Int
            }
        }
    }

    /**
     * The progress bar is shown exactly while the code field and the next button are disabled.
     */
    private fun setFormEnabled(enabled: Boolean) {
        fragment.getBinding().progress.isVisible = !enabled
        fragment.getBinding().editText.isEnabled = enabled
        fragment.getBinding().buttonNext.isEnabled = enabled
    }

}

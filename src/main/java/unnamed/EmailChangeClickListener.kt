/*
 * Handles the buttons of the email-change dialog. Kind 0 is the confirm action and any other kind
 * just hides the keyboard and closes the dialog. On confirm, the new email must pass the dialog's
 * email validator and the password its password validator. If either check fails, nothing else
 * happens and the dialog stays open. Otherwise the listener is looked up through the parent
 * fragments, then the activity, and a ChangeEmailRequest is sent through the profile view model's
 * event bus.
 */
package unnamed

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputEditText
import com.zalveria.android.feature.user.profile.presentation.ProfileFragment
import com.zalveria.android.ui.dialog.EmailChangeDialogFragment
import com.zalveria.android.util.extensions.hideKeyboard
import com.zalveria.android.util.fieldvalidators.BaseValidator
import com.zalveria.android.util.somethingWentWrongSnack

/**
 * kind picks the button role: 0 runs validation and submission, and every other value only closes
 * the dialog.
 */
class EmailChangeClickListener(val kind: Int, val fragment: EmailChangeDialogFragment, val dialog: AlertDialog) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val dialogFragment = fragment
                val email: String = dialogFragment.binding.email.text.toString()
                val password: String = dialogFragment.binding.password.text.toString()
                // The password is checked only after the email passes, and a failure in either
                // leaves the dialog showing so the user can correct the input.
                if (dialogFragment.emailValidator.validate(email)) {
                    val validator: BaseValidator = dialogFragment.passwordValidator
                    if (validator.validate(password)) {
                        var candidate: Any? = dialogFragment.parentFragment
                        // Climbs the parent-fragment chain until it finds a fragment that
                        // implements EmailChangeListener or the chain ends at null.
                        while (candidate != null && candidate !is EmailChangeListener) {
                            candidate = (candidate as Fragment).parentFragment
                        }
                        if (candidate !is EmailChangeListener) {
                            candidate = if (dialogFragment.activity is EmailChangeListener) dialogFragment.activity as EmailChangeListener else null
                        }
                        val listener = candidate as EmailChangeListener?
                        if (listener != null) {
                            // The found listener must be a ProfileFragment, or this cast throws
                            // ClassCastException.
                            val profile = listener as ProfileFragment
                            // Only email accounts with a known current email send the change
                            // request; other account types see the error snackbar.
                            if (profile.accountType == AuthProvider.Email) {
                                val currentEmail: String? = profile.email
                                // With a null current email no request is sent, yet the dialog
                                // still closes below.
                                if (currentEmail != null) {
                                    val viewModel = profile.viewModel
                                    viewModel.eventBus.dispatcher().dispatch(ChangeEmailRequest(email, currentEmail, password))
                                }
                            } else {
                                val rootView = profile.view
                                if (rootView != null) {
                                    rootView.somethingWentWrongSnack()?.show()
                                }
                            }
                        }
                        // Reached once both fields validate, whether or not a request was sent, so
                        // the keyboard is hidden and the dialog closed in every such case.
                        val emailField: TextInputEditText = dialogFragment.binding.email
                        emailField.hideKeyboard()
                        dialog.dismiss()
                    }
                }
            }
            else -> {
                val email: TextInputEditText = fragment.binding.email
                email.hideKeyboard()
                dialog.dismiss()
            }
        }
    }
}

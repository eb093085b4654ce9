/*
 * Asks for a new email address and a password in an AlertDialog. The original address and an
 * optional message come from arguments that show() writes under keys matching the delegated
 * property names. onCreateDialog builds the binding and both validators, makes each field clear
 * its own error as the user types, and passes the finished dialog to EmailChangeShowListener when
 * it is shown. The binding and validators exist only once onCreateDialog has run.
 */
package com.zalveria.android.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import com.zalveria.android.R
import com.zalveria.android.util.NullableArgument
import com.zalveria.android.util.extensions.layoutInflater
import com.zalveria.android.util.fieldvalidators.EmailFieldValidator
import com.zalveria.android.util.fieldvalidators.RequiredFieldValidator

import unnamed.EmailChangeBinding
import unnamed.EmailChangeShowListener

@StabilityInferred(parameters = 0)
class EmailChangeDialogFragment : DialogFragment() {

    /**
     * NullableArgument reads these by property name, so they must keep the "original" and
     * "message" keys used in show().
     */
    private val original: String? by NullableArgument
    private val message: String? by NullableArgument

    lateinit var binding: EmailChangeBinding
    /**
     * Built in onCreateDialog from emailContainer and the original address, so it is available
     * only after that call.
     */
    lateinit var emailValidator: EmailFieldValidator
    lateinit var passwordValidator: RequiredFieldValidator

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        binding = EmailChangeBinding.inflate(requireContext().layoutInflater)

        with(binding) {
            emailContainer.hint = getString(R.string.email_hint)
            // Typing in a field clears its error (EmailTextWatcher 0 and 1).
            email.doAfterTextChanged { emailContainer.error = null }
            password.doAfterTextChanged { passwordContainer.error = null }

            // Set to VISIBLE here, so the password field always appears in this dialog.
            passwordContainer.visibility = View.VISIBLE
            passwordContainer.hint = getString(R.string.password_hint)

            emailValidator = EmailFieldValidator(emailContainer, original)
            passwordValidator = RequiredFieldValidator(passwordContainer)
        }

        return AlertDialog.Builder(requireContext())
            .setView(binding.root)
            .setTitle(R.string.email_change)
                .also {
                    // The message line is added only when an argument was given; with null the
                    // dialog shows just its title.
                    message?.let { value ->
                        run {
                            it.setMessage(value)
                        }
                    }
                }
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.continue_, null)
                .create()
                .apply {
                    // Requests that the soft keyboard open as soon as the dialog window appears.
                    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
                }
                .also { dialog ->
                    dialog.setOnShowListener(EmailChangeShowListener(1, this, dialog))
                }
    }

    companion object {
        fun show(fragmentManager: FragmentManager, original: String?, message: String?) {
            EmailChangeDialogFragment().apply {
                // A null message or original is stored as-is, and the dialog is shown with no tag.
                arguments = bundleOf("original" to original, "message" to message)
            }.show(fragmentManager, null)
        }
    }
}

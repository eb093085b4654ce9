/*
 * Takes a six-digit code to turn two-factor off and passes it to the view model's proceed call,
 * then observes the result to close with RESULT_OK or show the error. While the fragment is
 * started, a clipboard listener records whether the clipboard holds exactly six digits. That flag
 * and the field's text together pick the end icon: paste, clear or none. Each resume requests
 * focus and the soft keyboard after 500 ms.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.app.Activity
import android.content.ClipboardManager
import android.os.Bundle
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.user.totp.data.AuthResponseError
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.TotpMissingError
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.util.LocalizedMessageResource
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.setImeOnDoneListener
import java.io.IOException
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AuthErrorMessage
import unnamed.NetworkErrorMessage
import unnamed.TotpDisableBinding
import unnamed.TotpErrorMessage
import unnamed.TotpViewModel
import unnamed.UnknownErrorMessage

class TotpDisableFragment : BaseBindingFragment<TotpDisableBinding>() {

    private val viewModel by viewModel<TotpViewModel>()

    override fun onResume() {
        super.onResume()
        // The post runs 500 ms after every resume on the main looper and is never cancelled here.
        HandlerCompat.createAsync(Looper.getMainLooper()).postDelayed({
            binding.editText.run {
                requestFocus()
                ContextCompat.getSystemService(context, InputMethodManager::class.java)
                    ?.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
            }
        }, 500L)
    }

    override fun onStart() {
        super.onStart()
        // Registered only between onStart and onStop, so clipboard changes while the fragment is
        // stopped are not tracked; onViewCreated refreshes the flag once.
        requireContext().getClipboardManager()
            .addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        // Removes the same listener instance that onStart added, so the manager holds no reference
        // to a stopped fragment.
        requireContext().getClipboardManager()
            .removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.run {
            textSummary.setText(R.string.tfa_disable_prompt)
            textWarning.visibility = View.VISIBLE
        }
        // The disable result (TotpDisableHandler kind 0): a success closes the screen with
        // RESULT_OK, which lets the launching screen know the disable succeeded; a refused code is
        // shown on the field and any other failure in a snackbar. Input and button are disabled
        // while a request is loading, which keeps a second code from being submitted before the
        // first result arrives.
        viewModel.result.observe(viewLifecycleOwner) { res ->
            when (res) {
                is Success<*> -> requireActivity().apply {
                    // The result is set before finish so that the launching screen receives
                    // RESULT_OK rather than the default.
                    setResult(Activity.RESULT_OK)
                    finish()
                }

                is Failure<*> -> when (val error = res.throwable) {
                    is TotpInvalidCodeError -> binding.textInputLayout.error = getString(R.string.tfa_invalid_code_error)

                    else -> {
                        // Only TotpMissingError and AuthResponseError carry their own message
                        // text; an IOException gets the network message and anything else the
                        // generic one.
                        val messageResource: LocalizedMessageResource = when (error) {
                            is TotpMissingError -> TotpErrorMessage(error.message)
                            is AuthResponseError -> AuthErrorMessage(error.message)
                            is IOException -> NetworkErrorMessage
                            else -> UnknownErrorMessage.INSTANCE
                        }
                        // The indefinite snackbar stays until dismissed; if errorSnack returns
                        // null, nothing is shown.
                        binding.root.errorSnack(
                            messageResource.getString(requireContext()), Snackbar.LENGTH_INDEFINITE, R.drawable.snackbar_error
                        )?.show()
                    }
                }

                else -> {}
            }
            // Recomputed on every emission, so Success, Failure or any other state re-enables
            // input, and only Loading disables it.
            val enabled = res !is Loading<*>
            binding.progress.isVisible = !enabled
            binding.editText.isEnabled = enabled
            binding.buttonNext.isEnabled = enabled
        }
        binding.editText.run {
            // Caps input at six characters, the same length codePattern accepts; the filter also
            // applies to setText, so a pasted "1234567" becomes "123456".
            filters = arrayOf(InputFilter.LengthFilter(6))
            setImeOnDoneListener { submitCode() }
            // Editing the code clears a previous invalid-code error (TotpDisableHandler kind 1).
            afterTextChanged {
                binding.textInputLayout.error = null
                updateEndIcon()
            }
            requestFocus()
        }
        binding.buttonNext.setOnClickListener { submitCode() }

        // The listener fires only on changes, so it is called once here to read whatever the
        // clipboard already holds.
        clipboardListener.onPrimaryClipChanged()
    }

    /**
     * matches() needs the whole text to be six ASCII digits, so "123456" passes and "123 456" or
     * "1234567" fail.
     */
    private val codePattern = Pattern.compile("[0-9]{6}")
    private var hasClipboardCode: Boolean = false

    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        // Only the first clip item is read; a missing clip or an item without text leaves the flag
        // false.
        val text = requireContext().getClipboardManager().primaryClip?.getItemAt(0)?.text
        hasClipboardCode = text != null && codePattern.matcher(text).matches()
        updateEndIcon()
    }

    private fun updateEndIcon() {
        binding.textInputLayout.run {
            val text = binding.editText.text.toString()
            // Example: with "042913" on the clipboard and an empty field, the paste icon shows;
            // typing "0" switches it to clear; emptying the field with a non-code on the clipboard
            // removes the icon.
            if (text.isEmpty() && hasClipboardCode) {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_paste)
            } else if (text.isNotEmpty()) {
                endIconMode = TextInputLayout.END_ICON_CUSTOM
                endIconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_cancel)
            } else {
                endIconMode = TextInputLayout.END_ICON_NONE
                endIconDrawable = null
            }
            setEndIconOnClickListener {
                val editText = binding.editText
                // The branch is chosen from the text at click time, and a paste inserts the first
                // clip item even if it no longer matches the pattern.
                if (editText.text.isNullOrEmpty()) {
                    editText.setText(context.getClipboardManager().primaryClip?.getItemAt(0)?.text)
                } else {
                    // Clearing triggers afterTextChanged, which also resets the error and the
                    // icon.
                    editText.setText(null)
                }
            }
        }
    }

    private fun submitCode() {
        // Blank text ends the call without a request, but any other text, even fewer than six
        // characters, goes to proceed.
        val predefinedCode = binding.editText.text.toString().ifBlank { null } ?: return
        viewModel.proceed(predefinedCode)
    }
}

/*
 * Shows the first step of two-factor setup, the issued secret with copy, scan and open actions,
 * and collects the first six-digit code. The view model is obtained with activityViewModel, so
 * this fragment, the hosting setup activity and the verification step share one instance. Its
 * state drives the secret and step actions, and its loop enables or disables the button. A
 * submitted code is parsed to an Int and pushed into the shared subject as a UserUpdatedEvent.
 * Clipboard tracking and the end icon work as in the disable screen.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.content.ClipboardManager
import android.os.Bundle
import android.os.Looper
import android.text.InputFilter
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.model.Loading
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.getClipboardManager
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.openGooglePlay
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.Setup
import unnamed.Setup2faViewModel
import unnamed.TotpSetupClickListener
import unnamed.TotpSetupBinding
import unnamed.UserUpdatedEvent

class TotpSetupFragment : BaseBindingFragment<TotpSetupBinding>() {

    private val viewModel by activityViewModel<Setup2faViewModel>()

    override fun onResume() {
        super.onResume()
        // Delayed 500 ms after each resume; the focus request here replaces the one the disable
        // and verification screens also make in onViewCreated.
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
        // Listening only while started keeps clipboard events from reaching a stopped fragment;
        // onViewCreated performs the first read itself.
        requireContext().getClipboardManager()
            .addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().getClipboardManager()
            .removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only the button follows the loading state; the field stays editable while a request
        // runs.
        viewModel.loop.observe(viewLifecycleOwner) { state ->
            binding.buttonNext.isEnabled = state !is Loading<*>
        }
        // Each new Setup rebinds the text and every click listener, replacing the ones set for an
        // earlier value.
        viewModel.state.observe(viewLifecycleOwner, this::onUiModelUpdate)

        binding.buttonNext.setOnClickListener { submitCode() }

        binding.editText.run {
            filters = arrayOf(InputFilter.LengthFilter(6))
            setImeOnDoneListener { submitCode() }
            afterTextChanged { updateEndIcon() }
        }

        // Gives the paste icon a starting state from the current clipboard, since the listener
        // reacts only to later changes.
        clipboardListener.onPrimaryClipChanged()
    }

    /** The issued secret: shown to copy, its QR code to scan, its URI to open in an authenticator. */
    private fun onUiModelUpdate(uiModel: Setup) {
        binding.textCopy.text = uiModel.secret
        // The authenticators' store pages (SearchResultsHandler's last case, TotpSetupClickListener2 kinds 2 and 3).
        binding.installGoogle.setOnClickListener { requireContext().openGooglePlay("com.google.android.apps.authenticator2") }
        binding.installMicrosoft.setOnClickListener { requireContext().openGooglePlay("com.azure.authenticator") }
        // The step listeners capture this uiModel, so a click uses the secret current when it was
        // bound.
        binding.stepCopy.setOnClickListener(TotpSetupClickListener(this, uiModel, 0))
        binding.stepScan.setOnClickListener(TotpSetupClickListener(uiModel, this))
        binding.stepOpen.setOnClickListener(TotpSetupClickListener(this, uiModel, 2))
    }

    /**
     * Exactly six digits across the whole text; a clip such as "12345" or "code 123456" does not
     * offer paste.
     */
    private val codePattern = Pattern.compile("[0-9]{6}")
    private var hasClipboardCode: Boolean = false

    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        val text = requireContext().getClipboardManager().primaryClip?.getItemAt(0)?.text
        hasClipboardCode = text != null && codePattern.matcher(text).matches()
        updateEndIcon()
    }

    /**
     * Empty field with a code on the clipboard shows paste, any text shows clear, otherwise no
     * icon; the click handler re-checks the text when tapped.
     */
    private fun updateEndIcon() {
        binding.textInputLayout.run {
            val text = binding.editText.text.toString()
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
                if (editText.text.isNullOrEmpty()) {
                    // Pasted text passes through the six-character LengthFilter, so longer clips
                    // are cut.
                    editText.setText(context.getClipboardManager().primaryClip?.getItemAt(0)?.text)
                } else {
                    editText.setText(null)
                }
            }
        }
    }

    private fun submitCode() {
        // The code travels as an Int, so leading zeros are dropped: "012345" becomes 12345; blank
        // text sends nothing.
        binding.editText.text.toString().ifBlank { null }?.let { text ->
            viewModel.subject.accept(UserUpdatedEvent(text.toInt()))
        }
    }
}

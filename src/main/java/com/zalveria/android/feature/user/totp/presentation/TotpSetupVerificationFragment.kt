/*
 * Shows the verification step of two-factor setup, reusing the disable screen's binding for a
 * single code field and button. It shares the activity-scoped setup view model, disables the
 * button while its loop is loading and pushes each submitted code into the shared subject as a
 * UserLoadingEvent. It does not react to outcomes itself; the hosting activity observes the same
 * loop. Clipboard tracking drives the paste, clear or empty end icon.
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
import java.util.regex.Pattern
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import unnamed.Setup2faViewModel
import unnamed.TotpDisableBinding
import unnamed.UserLoadingEvent

class TotpSetupVerificationFragment : BaseBindingFragment<TotpDisableBinding>() {

    private val viewModel by activityViewModel<Setup2faViewModel>()

    override fun onResume() {
        super.onResume()
        // Focus and the keyboard are requested again 500 ms after every resume, beyond the
        // immediate request made in onViewCreated.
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
        // The listener is active only between onStart and onStop, paired with the removal below.
        requireContext().getClipboardManager()
            .addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().getClipboardManager()
            .removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Loading disables the button; any other loop state enables it again, including a refused
        // code.
        viewModel.loop.observe(viewLifecycleOwner) { state ->
            binding.buttonNext.isEnabled = state !is Loading<*>
        }

        binding.buttonNext.setOnClickListener { submitCode() }

        binding.editText.run {
            // Limits entry and pastes to six characters, matching codePattern.
            filters = arrayOf(InputFilter.LengthFilter(6))
            setImeOnDoneListener { submitCode() }
            afterTextChanged { updateEndIcon() }
            requestFocus()
        }

        // Reads the clipboard once so a code copied before this step shows the paste icon at once.
        clipboardListener.onPrimaryClipChanged()
    }

    private val codePattern = Pattern.compile("[0-9]{6}")
    private var hasClipboardCode: Boolean = false

    /**
     * The flag is true only when the first clip item's text is exactly six digits, such as
     * "482019".
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        val text = requireContext().getClipboardManager().primaryClip?.getItemAt(0)?.text
        hasClipboardCode = text != null && codePattern.matcher(text).matches()
        updateEndIcon()
    }

    /**
     * The icon is recalculated after every edit and clipboard change; the tap decides paste or
     * clear from the text at that moment.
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
                    editText.setText(context.getClipboardManager().primaryClip?.getItemAt(0)?.text)
                } else {
                    editText.setText(null)
                }
            }
        }
    }

    private fun submitCode() {
        // Blank input sends nothing; otherwise the text is parsed to an Int, so "000123" is sent
        // as 123.
        binding.editText.text.toString().ifBlank { null }?.let { text ->
            viewModel.subject.accept(UserLoadingEvent(text.toInt()))
        }
    }
}

/*
 * Collects a six-digit two-factor code, sends it to the user session store, and closes the hosting
 * activity with RESULT_OK once the view model reports success. The view model's model and failure
 * streams drive the screen. onModel toggles loading and shows the email, while onFailure picks an
 * inline error, a snackbar or a reset based on the error's cause. A clipboard listener, registered
 * between onStart and onStop, keeps clipboardHasCode current, and updateEndIcon turns that into a
 * paste icon, a clear icon or no icon. submitCode turns loading on before dispatching, and the
 * next non-loading model turns it off.
 */
package com.zalveria.android.feature.user.totp.presentation

import android.content.ClipboardManager
import android.os.Bundle
import android.text.InputFilter
import android.view.MenuItem
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.user.totp.data.TotpDisabledError
import com.zalveria.android.feature.user.totp.data.TotpInvalidCodeError
import com.zalveria.android.feature.user.totp.data.UndifinedAuthResponseError
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.clipboardManager
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.extensions.setImeOnDoneListener
import io.reactivex.disposables.Disposable
import java.util.regex.Pattern
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.LinkMovementHandler
import unnamed.SignOutRequested
import unnamed.TotpVerificationBinding
import unnamed.TotpVerificationCallback
import unnamed.TwoFaConfirmationRequested
import unnamed.UserSessionViewModel

class TotpVerificationFragment : BaseBindingFragment<TotpVerificationBinding>() {

    /**
     * Koin's viewModel() scopes the instance to this fragment; its userManager store receives both
     * the code and the sign-out actions.
     */
    internal val viewModel: UserSessionViewModel by viewModel()
    private val onboardingStorage: OnboardingStorage by inject()

    /**
     * Used with find(), so the first run of six digits anywhere in the text counts: "Code:
     * 123456." yields 123456 and "9876543" yields 987654.
     */
    private val codePattern = Pattern.compile("[0-9]{6}")

    /**
     * Only the first clip item's text is checked; a missing clip or a non-text item gives null,
     * which makes clipboardHasCode false.
     */
    private val clipboardListener = ClipboardManager.OnPrimaryClipChangedListener {
        val clipboardContent = requireContext().clipboardManager.primaryClip?.getItemAt(0)?.text
        clipboardHasCode = tryMatch(clipboardContent?.toString()) != null
        updateEndIcon()
    }

    /**
     * Kept so that a success or a cleared failure can dismiss the indefinite error snackbar.
     */
    internal var snackbar: Snackbar? = null
    private var retryCount = 0
    private var pendingJob: Disposable? = null
    /**
     * Read only by updateEndIcon, to decide whether an empty field shows the paste icon.
     */
    private var clipboardHasCode = false

    init {
        // Needed for onOptionsItemSelected to receive the home button, which signs the user out.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Observed with viewLifecycleOwner, so these observers, which touch binding, stop when the
        // view is destroyed.
        viewModel.model
            .observe(viewLifecycleOwner, ::onModel)
        viewModel.failure
            .observe(viewLifecycleOwner, ::onFailure)
    }

    private fun onModel(resource: Resource<*>) {
        // Runs for every resource, so any non-loading state clears the spinner that submitCode
        // turned on; setLoading also hides the keyboard each time.
        setLoading(resource is Loading<*>)
        // The account that asks for the code (ErrorClickHandler kind 1).
        binding.email.text = (resource.data as UserModel?)?.email
        // The socket accepted the device's TOTP token: the sign-in is done (ErrorClickHandler kind 1).
        if (resource is Success<*>) {
            binding.layoutCode.error = null
            snackbar?.dismiss()
            setLoading(false)
            // Finishing with RESULT_OK is how the caller learns that verification passed.
            requireActivity().run {
                setResult(android.app.Activity.RESULT_OK)
                finish()
            }
        }
    }

    /** Errors are told apart by their cause (ErrorClickHandler kind 2); null clears the shown one. */
    private fun onFailure(throwable: Throwable?) {
        // Matching on cause means a null throwable and a throwable without a cause both take the
        // null branch and clear the shown error; Confirm2faRequired changes nothing.
        when (val cause = throwable?.cause) {
            is TotpInvalidCodeError -> binding.layoutCode.error = getString(R.string.tfa_invalid_code_error)
            is TotpDisabledError -> showError(getString(R.string.tfa_disabled_error))
            is Confirm2faRequired -> {}
            is UndifinedAuthResponseError -> showError(cause.message)
            // Null clears both error channels: the inline field error and the snackbar, whose
            // reference is then dropped.
            null -> {
                if (binding.layoutCode.error != null) binding.layoutCode.error = null
                snackbar?.dismiss()
                snackbar = null
            }
            else -> showError(getString(R.string.something_went_wrong))
        }
    }

    /**
     * The home button shows the clear icon set in onViewCreated; pressing it dispatches a sign-out
     * instead of navigating up, and returning true consumes the click.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            viewModel.userManager
                .store()
                .dispatch(SignOutRequested)
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()

        // Focus is requested again half a second after each resume, in addition to the immediate
        // request in onViewCreated.
        binding.code.postDelayed({ binding.code.requestFocus() }, 500)
    }

    override fun onStart() {
        super.onStart()

        // Added here and removed in onStop, so clipboard changes are tracked only while the
        // fragment is started.
        requireContext().clipboardManager
            .addPrimaryClipChangedListener(clipboardListener)
    }

    override fun onStop() {
        super.onStop()
        requireContext().clipboardManager
            .removePrimaryClipChangedListener(clipboardListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireSupportActionBar().run {
            setDisplayHomeAsUpEnabled(true)
            setDisplayShowTitleEnabled(false)
            setHomeAsUpIndicator(R.drawable.ic_clear)
            elevation = 0f
        }

        binding.btnSend.setOnClickListener(this::onActionButtonClick)

        binding.code.run {
            requestFocus()
            // Assigning filters replaces any existing ones; the six-character limit matches the
            // pattern length.
            filters = arrayOf(InputFilter.LengthFilter(6))
            // The keyboard's done action submits just like the send button.
            setImeOnDoneListener {
                submitCode()
                true // consume event
            }
            // Every text change is passed to TotpVerificationCallback(0), invoked as a function of
            // String.
            @Suppress("UNCHECKED_CAST")
            afterTextChanged { (TotpVerificationCallback(0) as (String) -> Unit)(it) }
        }

        binding.help.run {
            // The hint is HTML, parsed in legacy mode so its markup renders as styled text.
            text = HtmlCompat.fromHtml(getString(R.string.tfa_lock_hint), HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementHandler.getInstance()
        }

        binding.version.run {
            text = "7.6.3"
            setOnClickListener(this@TotpVerificationFragment::onAppVersionClick)
        }

        // The listener fires only on changes, so it is run once here to set clipboardHasCode and
        // the end icon for a code copied before the screen opened.
        clipboardListener.onPrimaryClipChanged()
        // Runs on every view creation; reaching this screen marks onboarding as finished.
        onboardingStorage.markOnboardingFinished()
    }

    /**
     * Picks the end icon from the current text and clipboardHasCode: an empty field with a code on
     * the clipboard shows paste, any text shows cancel, otherwise there is no icon.
     */
    internal fun updateEndIcon() {
        val layoutCode = binding.layoutCode
        val codeInput = binding.code.text.toString()

        // For example, "12" in the field shows cancel whatever the clipboard holds.
        when {
            codeInput.isEmpty() && clipboardHasCode -> {
                layoutCode.endIconMode  = TextInputLayout.END_ICON_CUSTOM
                layoutCode.endIconDrawable = ContextCompat.getDrawable(layoutCode.context, R.drawable.ic_paste)
            }
            codeInput.isNotEmpty() -> {
                layoutCode.endIconMode  = TextInputLayout.END_ICON_CUSTOM
                layoutCode.endIconDrawable = ContextCompat.getDrawable(layoutCode.context, R.drawable.ic_cancel)
            }
            else -> {
                layoutCode.endIconMode = TextInputLayout.END_ICON_NONE
                layoutCode.endIconDrawable = null
            }
        }
        // The click action is decided at click time from the field's text, not from the icon
        // chosen above, and the listener is set again on every call.
        binding.layoutCode.setEndIconOnClickListener {
            if (binding.code.text.isNullOrEmpty()) {
                // paste from clipboard
                val clipboardContent = requireContext().clipboardManager.primaryClip?.getItemAt(0)?.text
                // Only the matched six digits are pasted, so "Code 123456" fills 123456; if the
                // clipboard no longer holds a code, the field is left unchanged.
                tryMatch(clipboardContent?.toString())?.let { binding.code.setText(it) }
            } else {
                binding.code.text?.clear()
            }
        }
    }

    private fun onActionButtonClick(button: View) {
        submitCode()
    }

    private fun onAppVersionClick(button: View) {
        binding.version.text = "7.6.3"
    }

    private fun submitCode() {
        // Only blank input is refused; a short entry such as 123 is still sent.
        if (binding.code.text.toString().isBlank()) {
            return
        }
        // Loading is set before the dispatch, so touches are intercepted and the spinner shows
        // until a non-loading model arrives.
        setLoading(true)

        viewModel.userManager.store().dispatch(
            TwoFaConfirmationRequested(binding.code.text.toString())
        )
    }

    private fun setLoading(loading: Boolean) {
        // Runs for both true and false, so leaving the loading state also drops focus and hides
        // the keyboard.
        binding.code.hideKeyboardClearFocus()
        binding.progressBar.visibility = if (loading)View.VISIBLE else View.GONE
        binding.parentFrame.interceptTouchEvents = loading
    }

    /**
     * Returns the first six-digit run or null; null input returns null without matching.
     */
    private fun tryMatch(input: String?): String? {
        if (input == null) return null

        val matcher = codePattern.matcher(input)
        return when (matcher.find()) {
            true -> matcher.group(0)
            else -> null
        }
    }

    /**
     * A null message falls back to the generic error text; the snackbar is indefinite, so it stays
     * until dismissed, for example by a success in onModel or a null failure.
     */
    private fun showError(message: String?) {
        val snackbar = binding.root
            .errorSnack(message ?: getString(R.string.something_went_wrong), Snackbar.LENGTH_INDEFINITE, R.drawable.snackbar_error)
            .callback { event ->
                pendingJob?.dispose()
                // Each snackbar event first disposes pendingJob, then is passed to
                // TotpVerificationCallback(1), invoked as a function of Int.
                @Suppress("UNCHECKED_CAST")
                (TotpVerificationCallback(1) as (Int) -> Unit)(event)
            }

        snackbar.show()

        // Stored after show, so a later success or a cleared failure can dismiss it.
        this.snackbar = snackbar
    }
}

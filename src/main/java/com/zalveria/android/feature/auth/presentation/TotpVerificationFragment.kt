/*
 * Collects a TOTP code of at most six characters and submits it through the view model's
 * interactor, then finishes the host activity with RESULT_OK once the model reports success. Two
 * streams feed the UI. The model stream drives the loading state and completion. The failure
 * stream carries a throwable whose cause selects an inline field error, an indefinite snackbar or
 * nothing. Clearing flows back through mutableFailure: editing the code after an inline error, or
 * dismissing the current snackbar, posts null, and the null branch clears both kinds of error
 * display. The up button signs out instead of navigating back.
 */
package com.zalveria.android.feature.auth.presentation

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.zalveria.android.R
import com.zalveria.android.feature.auth.data.TotpDisabledError
import com.zalveria.android.feature.auth.data.TotpInvalidCodeError
import com.zalveria.android.feature.auth.data.UndifinedAuthResponseError
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Success
import com.zalveria.android.network.websocket.error.response.Confirm2faRequired
import com.zalveria.android.util.callback
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.observe
import com.zalveria.android.util.extensions.observeNullable
import com.zalveria.android.util.extensions.requireSupportActionBar
import com.zalveria.android.util.extensions.setImeOnDoneListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.BindingFragment
import unnamed.FragmentConfirmTotpBinding
import unnamed.ServiceLocator
import unnamed.TimerHandle
import unnamed.Timers
import unnamed.TotpVerificationViewModel
import unnamed.WatchdogTimer

class TotpVerificationFragment : BindingFragment<FragmentConfirmTotpBinding>() {

    /**
     * Holds the snackbar currently on screen so that later calls can dismiss it; reset to null
     * once it has been cleared.
     */
    private var snackbar: Snackbar? = null

    /**
     * Counts taps on the version label, not verification attempts, and wraps back to zero on the
     * third tap.
     */
    private var failedAttempts = 0
    /**
     * Handle of the timer started from the version label, kept so that the next third tap can
     * cancel it.
     */
    private var lockoutTimer: TimerHandle? = null

    override val layoutId = R.layout.fragment_confirm_totp

    private val viewModel: TotpVerificationViewModel by viewModel()

    init {
        // Needed for onOptionsItemSelected to receive the home item.
        setHasOptionsMenu(true)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)


        // Observed with the view lifecycle so that callbacks stop once the view is destroyed and
        // binding is no longer touched.
        viewModel.model.observe(viewLifecycleOwner) { resource ->
            setLoading(resource is Loading)

            // Success clears the field error and any snackbar, then finishes the host activity
            // with RESULT_OK.
            if (resource is Success<*>) {
                binding.layoutCode.error = null
                snackbar?.dismiss()
                setLoading(false)
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }

        // The branch is chosen by the throwable's cause, not the throwable itself. For example, a
        // failure whose cause is TotpInvalidCodeError only sets the field error, while one whose
        // cause is an unlisted type shows the generic message.
        viewModel.failure.observeNullable(viewLifecycleOwner) { throwableMaybe ->
            when (val cause = throwableMaybe?.cause) {
                is TotpInvalidCodeError -> {
                    binding.layoutCode.error = getString(R.string.tfa_invalid_code_error)
                }
                is TotpDisabledError -> {
                    showError(getString(R.string.tfa_disabled_error))
                }
                is Confirm2faRequired -> {
                }
                is UndifinedAuthResponseError -> {
                    showError(cause.message)
                }
                // Null arrives both when the failure is cleared and when a failure has no cause,
                // so either case removes the field error and dismisses the snackbar.
                null -> {
                    if (binding.layoutCode.error != null)
                        binding.layoutCode.error = null
                    snackbar?.let {
                        it.dismiss()
                        snackbar = null
                    }
                }
                else ->
                    showError(getString(R.string.something_went_wrong))
            }
        }

    }
    /**
     * Returning true consumes the home event, so signing out replaces the usual back navigation.
     */
    override fun onOptionsItemSelected(item: MenuItem) =
        when (item.itemId) {
            android.R.id.home -> {
                viewModel.interactor.signOut()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val actionBar = requireSupportActionBar()
        actionBar.setDisplayHomeAsUpEnabled(true)
        actionBar.setDisplayShowTitleEnabled(false)
        actionBar.setHomeAsUpIndicator(R.drawable.ic_action_clear)
        actionBar.setElevation(0f)

        binding.confirm.setOnClickListener {
            verifyCode()
        }

        binding.code.apply {

            // Caps input at six characters, but verifyCode still submits shorter non-blank codes.
            filters = arrayOf(InputFilter.LengthFilter(6))

            setImeOnDoneListener { verifyCode() }

            // Only the first edit after an inline error resets state, so ordinary typing does not
            // post to mutableFailure on every keystroke.
            afterTextChanged {
                if (binding.layoutCode.error != null) {
                    binding.layoutCode.error = null
                    viewModel.mutableFailure.postValue(null)
                }
            }

        }

        binding.lockHint.apply {
            // Legacy HTML mode lets the string resource carry a link, and LinkMovementMethod makes
            // that link tappable.
            text = HtmlCompat.fromHtml(getString(R.string.tfa_lock_hint), HtmlCompat.FROM_HTML_MODE_LEGACY)
            movementMethod = LinkMovementMethod.getInstance()
        }

        binding.version.apply {
            text = "4.9.5"
            // Every third tap on the version label replaces the running timer
            setOnClickListener {
                // Trace: the first and second taps only increment the count; the third resets it
                // to 0, cancels any earlier timer and starts a new one tied to this fragment's
                // lifecycle.
                failedAttempts++
                if (failedAttempts == 3) {
                    failedAttempts = 0
                    lockoutTimer?.cancel()
                    lockoutTimer = Timers.start(
                        lifecycle,
                        requireContext(),
                        ServiceLocator.get(WatchdogTimer::class.java, null, null)
                    )
                }
            }
        }

    }

    /**
     * Blank input is ignored. Otherwise the loading state is shown before the interactor registers
     * the code, and the outcome arrives later through model or failure.
     */
    fun verifyCode() {
        with(binding.code.text.toString())
        {
            if (!isBlank()) {
                setLoading(true)
                viewModel.interactor.registerTotp(this)
            }
        }
    }

    fun setLoading(loading: Boolean) {
        // Runs on every loading change, so the keyboard is hidden and focus dropped both when a
        // request starts and when it ends.
        binding.code.hideKeyboardClearFocus()
        binding.progressBar.isVisible = loading
        binding.contentLayout.setInterceptTouchEvents(loading)
    }

    fun showError(message: String?) {
        // The stored snackbar is replaced without dismissing a previous one. Dismissal of the
        // current snackbar resets the failure to null, which returns the observer to its cleared
        // branch.
        var shown: Snackbar? = null
        // shown is assigned inside also, before show, so the dismissal callback can compare
        // identities. An older snackbar dismissed after it was replaced fails that check and
        // leaves the newer snackbar and the failure state untouched.
        snackbar =
            binding.root
                .errorSnack(message, Snackbar.LENGTH_INDEFINITE, R.drawable.snackbar_error)
                .callback(onDismissed = {
                    if (snackbar === shown) {
                        viewModel.mutableFailure.postValue(null)
                        snackbar = null
                    }
                }).also { snack ->
                    shown = snack
                    snack.show()
                }
    }


}

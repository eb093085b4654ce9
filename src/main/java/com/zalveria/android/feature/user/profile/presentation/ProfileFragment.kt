/*
 * Shows the user's account as a preference screen and turns taps into events on the
 * AccountViewModel's event bus. onViewCreated binds the rows by key and observes two streams:
 * state fills in name, email, verification, password reset and the 2FA switch and caches email and
 * accountType, and feedback hides progress rows and shows snackbars or toasts.
 * onPreferenceTreeClick reads those cached values, so before the first state a reset-password tap
 * does nothing and change email shows a generic error. A non-OK result for REQUEST_2FA_ENABLE puts
 * the 2FA switch back, and each onResume dispatches ScreenResumed.
 */
package com.zalveria.android.feature.user.profile.presentation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.ui.dialog.EmailChangeDialogFragment
import com.zalveria.android.ui.preference.BasePreferenceFragment
import com.zalveria.android.ui.preference.ExtendedSwitchPreference
import com.zalveria.android.ui.preference.ProgressBarPreference
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.somethingWentWrongSnack
import com.zalveria.android.util.analytics.Analytics
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AuthProvider
import unnamed.AuthEffect
import unnamed.AccountViewModel
import unnamed.AuthErrorEffect
import unnamed.DeleteAccountRequested
import unnamed.EmailChangeListener
import unnamed.NotifyVerificationEmailSent
import unnamed.PasswordResetRequested
import unnamed.PasswordResetSent
import unnamed.ProfileCheckedChangeListener
import unnamed.ProfileClickListener
import unnamed.ResendEmailRequested
import unnamed.ScreenProvider
import unnamed.ScreenResumed
import unnamed.SignOutRequested

internal class ProfileFragment : BasePreferenceFragment(), ScreenProvider, EmailChangeListener {

    /**
     * Resolved through Koin's viewModel delegate, so it is created on first access and kept across
     * configuration changes like any Android ViewModel.
     */
    val viewModel: AccountViewModel by viewModel()

    /**
     * Rows are bound in onViewCreated; they stay null before that, or when the XML lacks the key,
     * which is why every use is a safe call.
     */
    private var signOutPreference: ProgressBarPreference? = null
    /**
     * The 2FA switch row; onActivityResult also reads it and rewrites it when a setup result comes
     * back.
     */
    var twoFactorPreference: ExtendedSwitchPreference? = null
    private var deleteAccountPreference: ProgressBarPreference? = null
    private var resendEmailPreference: ProgressBarPreference? = null
    private var passwordResetPreference: Preference? = null

    /**
     * Copies of the latest state's email and account type for the click handlers and the reset
     * toast; both are null until the first state arrives.
     */
    var email: String? = null
    var accountType: AuthProvider? = null

    override val screenType: Analytics.Screen get() = Analytics.Screen.UserProfile

    /**
     * Only inflates the XML; the rows are looked up later, in onViewCreated.
     */
    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        addPreferencesFromResource(R.xml.profile_preferences)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Keys must match those in profile_preferences; a mismatch leaves the field null and the
        // row is silently left unhandled.
        signOutPreference = findPreference("sign_out")
        twoFactorPreference = findPreference("2fa_setup")
        deleteAccountPreference = findPreference("delete_account")
        resendEmailPreference = findPreference("resend_email")

        passwordResetPreference = findPreference("reset_password")
        val namePreference = findPreference<Preference>("name")
        val emailPreference = findPreference<Preference>("email")
        // Tied to viewLifecycleOwner rather than the fragment, so observation follows the lifetime
        // of the view.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            // An anonymous user has no account screen, so the hosting activity is closed (BranchingFunction1 case 3).
            if (state.accountType == AuthProvider.Anonymous) {
                activity?.finish()
                return@observe
            }
            // Cached because onPreferenceTreeClick and the PasswordResetSent toast have no state
            // of their own to read.
            email = state.email
            accountType = state.accountType

            namePreference?.summary = state.userName
            emailPreference?.title = state.email
            // Verification status and the resend option apply only to password accounts; every
            // other plan hides resend (BranchingFunction1 case 3).
            if (state.accountType == AuthProvider.Email) {
                // Comparing with true treats a null isEmailVerified as not verified, which shows
                // the resend row.
                if (state.isEmailVerified == true) {
                    emailPreference?.summary = getString(R.string.email_verified)
                    resendEmailPreference?.isVisible = false
                } else {
                    emailPreference?.summary = getString(R.string.email_not_verified)
                    resendEmailPreference?.isVisible = true
                }
            } else {
                resendEmailPreference?.isVisible = false
            }
            // Reset needs both a password sign-in and a known email: hasPassword false hides the
            // row, and a null email leaves it visible but disabled.
            passwordResetPreference?.isVisible = state.hasPassword
            emailPreference?.isEnabled = state.email != null
            passwordResetPreference?.isEnabled = state.email != null
            // The switch is set with its listener removed, so applying state to isChecked does not
            // fire the checked-change listener as if the user had toggled it.
            with(twoFactorPreference) {
                if (this != null) {
                    checked = state.enabled2fa
                    switchView?.setOnCheckedChangeListener(null)
                    switchView?.isChecked = state.enabled2fa
                    switchView?.setOnCheckedChangeListener(checkedChangeListener)
                    onPreferenceClickListener = ProfileClickListener(this@ProfileFragment, 6)
                    // Replaced on every emission and attached only after isChecked was set above,
                    // so the new listener never sees this programmatic change.
                    checkedChangeListener = ProfileCheckedChangeListener(this@ProfileFragment, 14)
                    switchView?.setOnCheckedChangeListener(checkedChangeListener)
                }
            }
        }
        // onFeedback is the only place in this class that hides the progress rows.
        viewModel.feedback.observe(viewLifecycleOwner, ::onFeedback)
    }

    /**
     * Any feedback means a pending request has finished, so every progress indicator is hidden
     * whatever the feedback says; errors, reset and verification emails get their message
     * (SearchResultsHandler case 20).
     */
    private fun onFeedback(feedback: AuthEffect) {
        signOutPreference?.setShowing(false)
        deleteAccountPreference?.setShowing(false)
        resendEmailPreference?.setShowing(false)
        if (feedback is AuthErrorEffect) {
            val error = feedback.error
            // Checks run in order and the first matching exception type picks the text; anything
            // else gets the generic message with the error's own message filled in, so a message
            // "timeout" appears inside error_unknown.
            if (error is FirebaseAuthInvalidCredentialsException) {
                view?.errorSnack(getString(R.string.error_invalid_password))?.show()
            } else if (error is FirebaseAuthUserCollisionException) {
                view?.errorSnack(getString(R.string.error_email_in_use))?.show()
            } else if (error is FirebaseTooManyRequestsException) {
                view?.errorSnack(R.string.error_too_many_requests)?.show()
            } else {
                view?.errorSnack(getString(R.string.error_unknown, error.message), 0)?.show()
            }
        } else if (feedback is PasswordResetSent) {
            // Uses the email cached from state, so the toast names the address last shown on
            // screen.
            context?.let { Toast.makeText(it, getString(R.string.reset_password_email_sent, email), Toast.LENGTH_LONG).show() }
            // After the email is sent, the reset row stays disabled.
            passwordResetPreference?.isEnabled = false
        } else if (feedback is NotifyVerificationEmailSent) {
            // This toast takes the address from the feedback itself.
            context?.let { Toast.makeText(it, getString(R.string.verification_email_sent, feedback.email), Toast.LENGTH_LONG).show() }
        }
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        // Each branch returns from the function directly; true marks the click as consumed, and
        // unknown keys go to the superclass.
        return when (preference.key) {
            "pro" -> {
                startActivity(PaidSubscriptionActivity.makeIntent(requireContext()))
                return true
            }

            "sign_out" -> {
                // Sign-out is dispatched only from the positive button; cancelling or dismissing
                // the dialog sends nothing.
                AlertDialog.Builder(requireContext())
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(R.string.profile_signout) { _, _ ->
                        viewModel.eventBus.dispatcher().dispatch(SignOutRequested)
                    }
                    .setMessage(R.string.sign_out_confirmation)
                    .create()
                    .show()
                return true
            }

            "delete_account" -> {
                // No confirmation step here: the request goes out on the tap itself.
                viewModel.eventBus.dispatcher().dispatch(DeleteAccountRequested)
                return true
            }

            "reset_password" -> {
                // With no cached email the tap does nothing but is still reported as handled.
                email?.let { value ->
                    val dialog = AlertDialog.Builder(requireActivity())
                        .setNegativeButton(android.R.string.cancel, null)
                        .setPositiveButton(R.string.action_send) { _, _ ->
                            viewModel.eventBus.dispatcher().dispatch(PasswordResetRequested)
                        }
                        .setMessage(getString(R.string.password_reset_instruction_with_email, value))
                        .create()
                    dialog.show()
                }
                return true
            }

            "change_email" -> {
                // accountType is null before the first state, and that also falls into else and
                // shows the generic error.
                when (accountType) {
                    AuthProvider.Email -> {
                        getString(R.string.email_reset_instruction)
                            .let {
                                // Shown on childFragmentManager with the cached email, which may
                                // be null.
                                EmailChangeDialogFragment.show(childFragmentManager, email, it)
                            }
                    }

                    else -> view?.somethingWentWrongSnack()?.show()
                }
                return true
            }

            "resend_email" -> {
                // The spinner shows before the dispatch and stays until onFeedback receives any
                // feedback.
                resendEmailPreference?.setShowing(true)
                viewModel.eventBus.dispatcher().dispatch(ResendEmailRequested)
                return true
            }

            else -> return super.onPreferenceTreeClick(preference)
        }
    }

    /**
     * onActivityResult is deprecated in AndroidX Fragment; the suppression keeps this override
     * free of warnings.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a failed or cancelled 2FA setup (or disable) is handled here; every other result goes to the
        // superclass.
        if (requestCode == REQUEST_2FA_ENABLE && resultCode != Activity.RESULT_OK) {
            // Setup (or disable) did not complete: flip the switch back without notifying its listener
            val targetChecked = !(twoFactorPreference?.let { it.switchView?.isChecked ?: it.checked } ?: false)
            twoFactorPreference?.apply {
                checked = targetChecked
                switchView?.setOnCheckedChangeListener(null)
                switchView?.isChecked = targetChecked
                switchView?.setOnCheckedChangeListener(checkedChangeListener)
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, including the first, which comes after onViewCreated, so both
        // observers are already registered.
        viewModel.eventBus.dispatcher().dispatch(ScreenResumed)
    }
}

/**
 * Request code for the 2FA setup (and disable) result checked in onActivityResult.
 */
const val REQUEST_2FA_ENABLE = 3000

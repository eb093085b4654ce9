package com.zalveria.android.ui.signin

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.navigateSafe
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.fieldvalidators.EmailFieldValidator
import com.zalveria.android.util.fieldvalidators.PasswordFieldValidator
import com.zalveria.android.util.view.AnimatedImageView
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CustomTabLauncher
import unnamed.DistinctBusinessState
import unnamed.EmailVerificationSent
import unnamed.ErrorSignUp
import unnamed.FailureCase
import unnamed.GoogleSignInHelper
import unnamed.LinkMovementHandler
import unnamed.None
import unnamed.ReferralInputFilter
import unnamed.RequestState
import unnamed.SignUpBinding
import unnamed.Success
import unnamed.UserSessionViewModel
import unnamed.UserSignedIn

/**
 * Sign-up screen: the button is enabled only after the email is confirmed free, and client-side
 * checks run again before anything is submitted.
 */
class SignUpFragment : BaseBindingFragment<SignUpBinding>() {

    override val screen = Analytics.Screen.SignUp

    private lateinit var googleSignInHelper: GoogleSignInHelper

    private val viewModel: UserSessionViewModel by viewModel()

    private lateinit var requirementIcons: List<AnimatedImageView>

    private lateinit var emailFieldValidator: EmailFieldValidator
    private lateinit var passwordFieldValidator: PasswordFieldValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, not per view, so it outlives view recreation; the callback shows
        // the progress overlay once the Google flow starts.
        googleSignInHelper = GoogleSignInHelper(this) { showProgress(true) }
    }

    override fun onDestroyView() {
        // The helper outlives the view, so its observer, launcher and started flag are reset here;
        // otherwise a recreated view would keep a stale launcher or a flow marked as started.
        googleSignInHelper.fragment.lifecycle.removeObserver(googleSignInHelper)
        googleSignInHelper.signInLauncher = null
        googleSignInHelper.isSignInStarted = false

        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailFieldValidator = EmailFieldValidator(binding.layoutEmail)
        // One validator feeds both the live requirement icons and the submit check, so both use
        // the same rules.
        passwordFieldValidator = PasswordFieldValidator(PASSWORD_MIN_LENGTH)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.email.setAutofillHints(HINT_EMAIL_ADDRESS)
            binding.password.setAutofillHints(HINT_NEW_PASSWORD)
        }

        // Quantity and format argument are both the minimum length, so the plural form and the
        // shown number always match (8 gives the "8 characters" form).
        binding.passwordRequirement1.text = resources.getQuantityString(
            R.plurals.password_requirement_length,
            PASSWORD_MIN_LENGTH,
            PASSWORD_MIN_LENGTH
        )
        // Order must match the order of results from PasswordFieldValidator.validate;
        // checkPasswordRequirements pairs them by index.
        requirementIcons = listOf(
            binding.iconRequirement1,
            binding.iconRequirement2,
            binding.iconRequirement3,
            binding.iconRequirement4
        )

        binding.btnSignUp.setOnClickListener { attemptSignUp() }
        binding.password.apply {
            setImeOnDoneListener { attemptSignUp() }
            afterTextChanged { s -> checkPasswordRequirements(s) }
        }
        binding.email.afterTextChanged {
            // Every edit triggers an availability lookup; the observer below enables the button
            // only for an AVAILABLE result.
            viewModel.dispatchDistinctUserUpdate(it)
        }
        binding.referral.apply {
            // A stored referral code is put back before the listener is attached, so restoring it
            // does not call updateReferralCode again.
            val cachedReferralCode = viewModel.referralCodeStorage.getCode()
            setText(cachedReferralCode)
            filters = arrayOf<InputFilter>(ReferralInputFilter())

            afterTextChanged(viewModel::updateReferralCode)
        }
        binding.btnSignIn.setOnClickListener {
            findNavController().navigateSafe(SignUpFragmentDirections.actionSignUpToSignIn())
        }
        binding.googleSignIn.setOnClickListener { googleSignInHelper.startSignIn() }

        binding.textTerms.text = HtmlCompat.fromHtml(
            getString(R.string.terms_login, getString(R.string.terms_url), getString(R.string.privacy_url)),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.textTerms.movementMethod = LinkMovementHandler().apply { setClickListener(CustomTabLauncher) }

        viewModel.distinctUser.observe(viewLifecycleOwner) { distinctUser ->
            when (distinctUser.state) {

                DistinctBusinessState.AVAILABLE -> {
                    binding.layoutEmail.helperText = null
                    binding.layoutEmail.error = null
                }

                DistinctBusinessState.TAKEN -> {
                    binding.layoutEmail.helperText = HtmlCompat.fromHtml(getString(R.string.has_account_info),
                        HtmlCompat.FROM_HTML_MODE_LEGACY)
                    binding.layoutEmail.error = null
                }

            }

            // Both the request state and the AVAILABLE state must hold, so the button stays off
            // while a lookup is pending or has failed.
            binding.btnSignUp.isEnabled = distinctUser.state.requestState == RequestState.SUCCESS &&
                    distinctUser.state == DistinctBusinessState.AVAILABLE
        }

        viewModel.updates.observe(viewLifecycleOwner) { update ->
            when (val type = update?.type) {
                None -> {
                    showProgress(false)
                }

                // Nothing is done here, so the progress overlay stays up for this update.
                UserSignedIn -> Unit

                EmailVerificationSent -> {
                    showProgress(false)
                    showInfoSnackBar(R.string.validation_link_sent)
                    findNavController().navigateSafe(
                        SignUpFragmentDirections.actionSignupToWaitVerify()
                    )
                }

                is ErrorSignUp -> {
                    showProgress(false)
                    // A null failure list compares as neither true nor false and falls through to
                    // the generic error.
                    when (type.failureCases?.contains(FailureCase.DISTINCT_ALREADY_EXISTS)) {
                        true -> showInfoSnackBar(R.string.error_email_already_exists)
                        else -> showErrorSnackBar(R.string.unknown_error)
                    }
                }

                else -> {
                    showProgress(false)
                    showErrorSnackBar(R.string.unknown_error)
                }
            }
        }

        viewModel.remoteConfig.observe(viewLifecycleOwner) { result ->
            when (result) {
                is Success -> {
                    // The divider and the Google button share one visibility, so the divider never
                    // shows alone.
                    result.data.googleSignInToggle.let {
                        binding.divider.isVisible = it
                        binding.googleSignIn.isVisible = it
                    }
                }

                is None -> Unit
            }
        }
    }

    private fun showProgress(show: Boolean) {
        // Runs when hiding too, so the keyboard is dismissed on every progress change.
        binding.email.hideKeyboardClearFocus()

        binding.progressBar.isVisible = show
        // While progress is shown the parent frame intercepts touches, so no second submit or edit
        // can start.
        binding.parentFrame.apply { setInterceptTouchEvents(show) }
    }

    private fun attemptSignUp() {
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        val isEmailValid = emailFieldValidator.validate(email)
        val isPasswordValid = passwordFieldValidator.validate(password).all { it }
        // Both validators run before returning, so every invalid field shows its error at once.
        if (!isEmailValid || !isPasswordValid) return

        run {
            showProgress(true)
            viewModel.submitCredentials(email, password)
        }
    }

    private fun checkPasswordRequirements(password: String): Boolean {
        val fulfillment = passwordFieldValidator.validate(password)
        // zip stops at the shorter list; any result beyond the four icons gets no icon.
        fulfillment.zip(requirementIcons).forEach { (valid, icon) ->
            if (valid) icon.startForward() else icon.startBackward()
        }

        return fulfillment.all { it }
    }

    private companion object {
        const val PASSWORD_MIN_LENGTH = 8
        const val HINT_EMAIL_ADDRESS = "emailAddress"
        const val HINT_NEW_PASSWORD = "newPassword"
    }
}

/*
 * Sign-up screen: an email and password form. The email is sent to the view model for an
 * availability check as it is typed. Each password requirement has an icon that animates as it is
 * met or lost. A valid form goes to UserSessionViewModel.submitCredentials. Three streams are
 * observed with the view's lifecycle: distinctEmail gates the sign-up button, updates carries
 * AuthEffect outcomes into showUpdate, and remoteConfig shows or hides the Google option.
 * attemptSignUp and checkPasswordRequirements rely on validators built in onViewCreated.
 */
package com.zalveria.android.ui.signin

import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.fieldvalidators.EmailFieldValidator
import com.zalveria.android.util.fieldvalidators.PasswordFieldValidator
import com.zalveria.android.util.view.AnimatedImageView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.zalveria.android.util.errorSnack
import com.zalveria.android.util.log.Logger as AppLogger
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AuthCompletedEffect
import unnamed.AuthEffect
import unnamed.AuthErrorEffect
import unnamed.CharacterRejectFilter as ReferralInputFilter
import unnamed.CustomTabLauncher
import unnamed.DistinctBusinessState
import unnamed.GoogleSignInHelper
import unnamed.LinkMovementHandler
import unnamed.RequestState
import unnamed.SignUpBinding
import unnamed.SignUpClickListener
import unnamed.SignUpFragmentFunction
import unnamed.TabMode
import unnamed.UserSessionViewModel

class SignUpFragment : BaseBindingFragment<SignUpBinding>() {

    override val screen = Analytics.Screen.SignUp

    /**
     * Public and lateinit: it is assigned once in onCreate, so reading it before then throws.
     */
    lateinit var googleSignInHelper: GoogleSignInHelper

    val viewModel: UserSessionViewModel by viewModel()

    /** The error snackbar on screen, dismissed when another one replaces it. */
    private var snackbar: Snackbar? = null

    /**
     * Icons for the four password requirements, in the order of the validator results they are
     * zipped with.
     */
    private lateinit var requirementIcons: List<AnimatedImageView>

    /**
     * Rebuilt in every onViewCreated because the email validator takes the bound layout;
     * PasswordFieldValidator.validate returns one Boolean per requirement.
     */
    private lateinit var emailFieldValidator: EmailFieldValidator
    private lateinit var passwordFieldValidator: PasswordFieldValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created in onCreate, not per view, so it outlives view recreation; the callback gives
        // the remote tab mode of the Google flow (SignUpFragmentFunction case 0).
        googleSignInHelper = GoogleSignInHelper(this) { SignUpFragmentFunction(this, 0).invoke() as TabMode }
    }

    override fun onDestroyView() {
        // Each view teardown unhooks the helper from the fragment lifecycle and clears its
        // callback and redirect flag, while the helper object itself, made in onCreate, stays.
        googleSignInHelper.fragment.lifecycle.removeObserver(googleSignInHelper)
        googleSignInHelper.resultCallback = null
        googleSignInHelper.redirectPending = false

        super.onDestroyView()
    }

    public override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailFieldValidator = EmailFieldValidator(binding.layoutEmail)
        passwordFieldValidator = PasswordFieldValidator(PASSWORD_MIN_LENGTH)

        // setAutofillHints only exists from API 26 (O), so older devices get no hints.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.email.setAutofillHints(HINT_EMAIL_ADDRESS)
            binding.password.setAutofillHints(HINT_NEW_PASSWORD)
        }

        // The quantity picks the plural form and is also the format argument, so the text names 8.
        binding.passwordRequirement1.text = resources.getQuantityString(
            R.plurals.password_requirement_length,
            PASSWORD_MIN_LENGTH,
            PASSWORD_MIN_LENGTH
        )
        requirementIcons = listOf(
            binding.iconRequirement1,
            binding.iconRequirement2,
            binding.iconRequirement3,
            binding.iconRequirement4
        )

        binding.btnSignUp.setOnClickListener(SignUpClickListener(this, 0))
        binding.password.apply {
            setImeOnDoneListener { SignUpFragmentFunction(this@SignUpFragment, 1).invoke() }
            // Each edit revalidates and animates the icons; the returned Boolean is not used here.
            afterTextChanged { s -> checkPasswordRequirements(s) }
        }
        // The result of each check comes back through distinctEmail, observed below.
        binding.email.afterTextChanged {
            viewModel.dispatchDistinctUserUpdate(it)
        }
        binding.referral.apply {
            // The stored code is set before the watcher is attached, so restoring it does not call
            // updateReferralCode.
            val cachedReferralCode = viewModel.referralCodeStorage.getCode()
            setText(cachedReferralCode)
            filters = arrayOf<InputFilter>(ReferralInputFilter())

            afterTextChanged(viewModel::updateReferralCode)
        }
        // Back to sign-in and the Google flow go through the host activity (SignUpClickListener).
        binding.btnSignIn.setOnClickListener(SignUpClickListener(this, 1))
        binding.googleSignIn.setOnClickListener(SignUpClickListener(this, 2))

        // Both URLs are format arguments of an HTML string that becomes link spans; the movement
        // method below makes them clickable and routes clicks to CustomTabLauncher.
        binding.textTerms.text = HtmlCompat.fromHtml(
            getString(R.string.terms_login, getString(R.string.terms_url), getString(R.string.privacy_url)),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.textTerms.movementMethod = LinkMovementHandler().apply { setClickListener(CustomTabLauncher) }

        viewModel.distinctEmail.observe(viewLifecycleOwner) { distinctUser ->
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

            // Enabled only when the check succeeded and found the address free; TAKEN, or
            // AVAILABLE with any other request state, leaves it disabled.
            binding.btnSignUp.isEnabled = distinctUser.state.requestState == RequestState.SUCCESS &&
                    distinctUser.state == DistinctBusinessState.AVAILABLE
        }

        viewModel.updates.observe(viewLifecycleOwner) { update -> showUpdate(view, update as AuthEffect) }

        viewModel.remoteConfig.observe(viewLifecycleOwner) { result ->
            // The dividers and the Google button share one visibility, so a divider never shows
            // alone; only DISABLED hides them.
            (result != TabMode.DISABLED).let {
                binding.dividerLeft.isVisible = it
                binding.dividerRight.isVisible = it
                binding.orDivider.isVisible = it
                binding.googleSignInContainer.isVisible = it
            }
        }
    }

    /**
     * Hides the keyboard and clears email focus whether showing or hiding; parentFrame's
     * interceptTouchEvents follows the same flag.
     */
    fun showProgress(show: Boolean) {
        binding.email.hideKeyboardClearFocus()

        binding.progressBar.isVisible = show
        binding.parentFrame.apply { interceptTouchEvents = show }
    }

    /** DispatchingFunction1 case 12: the outcome of a sign-up shows on its field, or ends the screen. */
    private fun showUpdate(view: View, effect: AuthEffect) {
        // Every effect, success or failure, ends the progress state first.
        showProgress(false)
        // Credential and collision errors go on the email field; any other error is logged and
        // shown as a snackbar that replaces the previous one.
        when (effect) {
            is AuthErrorEffect -> when (val exception = effect.error) {
                is FirebaseAuthInvalidCredentialsException ->
                    binding.layoutEmail.error = getString(R.string.invalid_email_address)
                is FirebaseAuthUserCollisionException ->
                    binding.layoutEmail.error = getString(R.string.error_email_in_use)
                else -> {
                    AppLogger.e(exception, "Unexpected error while sign up.")
                    val snackbar = view.errorSnack(R.string.email_account_creation_error)
                    showSnackbar(snackbar)
                    snackbar.show()
                }
            }
            is AuthCompletedEffect -> requireActivity().run {
                // Returns RESULT_OK to whoever started the host activity and closes it.
                setResult(android.app.Activity.RESULT_OK)
                finish()
            }
            else -> Unit
        }
    }

    /**
     * Only tracks the snackbar; the caller still has to call show().
     */
    fun showSnackbar(snackbar: Snackbar) {
        this.snackbar?.dismiss()
        this.snackbar = snackbar
    }

    fun attemptSignUp() {
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        // Both validators run before the check, so neither is skipped when the other fails; the
        // password needs every requirement true.
        val isEmailValid = emailFieldValidator.validate(email)
        val isPasswordValid = passwordFieldValidator.validate(password).all { it }
        if (!isEmailValid || !isPasswordValid) return

        run {
            // Progress is turned on before the request, and showUpdate turns it off when an effect
            // arrives.
            showProgress(true)
            viewModel.submitCredentials(email, password)
        }
    }

    private fun checkPasswordRequirements(password: String): Boolean {
        val fulfillment = passwordFieldValidator.validate(password)
        // zip pairs results with icons by position and stops at the shorter list. For example,
        // [true, false, true, true] plays the second icon backward and the others forward, and the
        // method returns false.
        fulfillment.zip(requirementIcons).forEach { (valid, icon) ->
            if (valid) icon.startForward() else icon.startBackward()
        }

        return fulfillment.all { it }
    }

    private companion object {
        /**
         * Used by both the validator and the requirement text; the hints match the platform's
         * autofill hint names.
         */
        const val PASSWORD_MIN_LENGTH = 8
        const val HINT_EMAIL_ADDRESS = "emailAddress"
        const val HINT_NEW_PASSWORD = "newPassword"
    }
}

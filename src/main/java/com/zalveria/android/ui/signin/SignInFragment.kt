/*
 * Runs the email/password and Google sign-in screen. submit validates both fields, turns loading
 * on and dispatches an email sign-in action. Google sign-in goes through a helper created in
 * onCreate and detached in onDestroyView. Each view observes three view-model streams: the user,
 * one-time auth effects, and remote config. Auth effects map Firebase exceptions to field errors
 * or snackbars, or finish the activity with RESULT_OK.
 */
package com.zalveria.android.ui.signin

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.fieldvalidators.EmailFieldValidator
import com.zalveria.android.util.fieldvalidators.RequiredFieldValidator
import androidx.lifecycle.Observer
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.FirebaseTooManyRequestsException
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.google.firebase.auth.FirebaseAuthWeakPasswordException
import com.zalveria.android.util.errorSnack
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AuthCompletedEffect
import unnamed.AuthEffect
import unnamed.AuthErrorEffect
import unnamed.CustomTabLauncher
import unnamed.EmailSignInAction
import unnamed.GoogleSignInHelper
import unnamed.LinkMovementHandler
import unnamed.SignInAction
import unnamed.SignInBinding
import unnamed.SignInClickListener
import unnamed.SignInObserver
import unnamed.TabMode
import unnamed.UserSessionViewModel

class SignInFragment : BaseBindingFragment<SignInBinding>() {

    override val screen = Analytics.Screen.SignIn

    // View model is resolved on first access
    val viewModelLazy: Lazy<UserSessionViewModel> = viewModel()

    /**
     * Reading this property resolves the lazy on first access.
     */
    val viewModel: UserSessionViewModel
        get() = viewModelLazy.value

    /**
     * Created in onCreate, not onViewCreated, so it lives as long as the fragment. Its lambda
     * casts the result of SignInAction to TabMode, so any other return type throws
     * ClassCastException.
     */
    lateinit var googleSignInHelper: GoogleSignInHelper

    lateinit var emailFieldValidator: EmailFieldValidator
    lateinit var passwordFieldValidator: RequiredFieldValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        googleSignInHelper = GoogleSignInHelper(this) { SignInAction(this, 1).invoke() as TabMode }
    }

    override fun onDestroyView() {
        // Cleanup happens before super. The helper stops observing the fragment lifecycle, loses
        // its result callback and drops any pending redirect, so a result that arrives afterwards
        // has no callback to reach.
        val helper = googleSignInHelper
        // Detach the helper from the fragment lifecycle and reset its state
        helper.fragment.lifecycle.removeObserver(helper)
        helper.resultCallback = null
        helper.redirectPending = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailFieldValidator = EmailFieldValidator(binding.layoutEmail)
        passwordFieldValidator = RequiredFieldValidator(binding.layoutPassword)

        // Autofill hints exist only from API 26 (Android O), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.email.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            binding.password.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        binding.btnSignIn.setOnClickListener(SignInClickListener(this, 0))
        // The keyboard's done action on the password field runs the same action path as the
        // buttons, through SignInAction case 0.
        binding.password.setImeOnDoneListener { SignInAction(this, 0).invoke() }

        binding.btnSignUp.setOnClickListener(SignInClickListener(this, 1))
        binding.btnResetPassword.setOnClickListener(SignInClickListener(this, 2))

        binding.googleSignIn.setOnClickListener(SignInClickListener(this, 3))

        // Setup movement method with Custom Tabs launcher
        val textTerms = binding.textTerms
        textTerms.text = HtmlCompat.fromHtml(
            getString(
                R.string.terms_login,
                getString(R.string.terms_url),
                getString(R.string.privacy_url)
            ),
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        val movementMethod = LinkMovementHandler().apply {
            setClickListener(CustomTabLauncher)
        }
        textTerms.movementMethod = movementMethod

        // All three observers are tied to viewLifecycleOwner, so they stop when the view is
        // destroyed and are registered again for each new view.
        viewModel.distinctUser.observe(viewLifecycleOwner, Observer { SignInObserver(this, 0).invoke(it) })
        viewModel.updates.observe(viewLifecycleOwner, Observer { showUpdate(view, it as AuthEffect) })
        viewModel.remoteConfig.observe(viewLifecycleOwner, Observer { SignInObserver(this, 1).invoke(it) })
    }

    fun setLoading(loading: Boolean) {
        binding.email.hideKeyboardClearFocus()
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.parentFrame.interceptTouchEvents = loading
    }

    fun submit() {
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        // Both validators run before the combined check rather than inside the &&, so each gets to
        // check its own field on every tap, even when the email is already invalid.
        val isValidEmail = emailFieldValidator.validate(email)
        val isPasswordPresent = passwordFieldValidator.validate(password)
        if (isValidEmail && isPasswordPresent) {
            setLoading(true)
            // Loading stays on until showUpdate receives an effect from this dispatch.
            viewModel.interactor.store().dispatch(EmailSignInAction(email, password))
        }
    }

    /** The user's one-time effects on this screen (DispatchingFunction1 case 10): a failed sign-in shows on its field. */
    private fun showUpdate(view: View, effect: AuthEffect) {
        // Loading is cleared first for every effect, including ones none of the branches handle.
        setLoading(false)
        if (effect is AuthErrorEffect) {
            val exception: Throwable = effect.error
            // Order matters: Firebase's weak-password exception is a subtype of the
            // invalid-credentials exception. If that check came first, a weak password would be
            // reported as a wrong password.
            when (exception) {
                is FirebaseAuthWeakPasswordException ->
                    binding.layoutPassword.error = resources.getQuantityString(R.plurals.error_weak_password_length, 8)
                is FirebaseAuthInvalidCredentialsException ->
                    binding.layoutPassword.error = getString(R.string.error_invalid_password)
                is FirebaseAuthInvalidUserException ->
                    binding.layoutEmail.error = getString(R.string.error_email_does_not_exist)
                // Rate-limit errors go to a snackbar, since no single field is at fault.
                is FirebaseTooManyRequestsException -> view.errorSnack(R.string.error_too_many_login_attempts).show()
                else -> view.errorSnack(getString(R.string.error_unknown, exception.message), 0).show()
            }
        } else if (effect is AuthCompletedEffect) {
            // Finish with a successful result
            requireActivity().run {
                // Activity is not imported in this file, hence the fully qualified name. RESULT_OK
                // tells the caller that sign-in completed. Any effect that is neither an error nor
                // completion only clears loading.
                setResult(android.app.Activity.RESULT_OK)
                finish()
            }
        }
    }
}

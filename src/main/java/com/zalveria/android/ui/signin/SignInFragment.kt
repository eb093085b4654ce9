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
import unnamed.CustomTabLauncher
import unnamed.DispatchingFunction1
import unnamed.EmailSignInAction
import unnamed.FragmentViewModelProvider
import unnamed.GoogleSignInHelper
import unnamed.LazyInstanceProvider
import unnamed.LazyMode
import unnamed.LinkMovementHandler
import unnamed.ObserverWrapper
import unnamed.SignInBinding
import unnamed.SignInClickListener
import unnamed.SignInLambda
import unnamed.SignInStateHandler
import unnamed.UserSessionViewModel
import unnamed.createLazy

class SignInFragment : BaseBindingFragment<SignInBinding>() {

    override val screen = Analytics.Screen.SignIn

    // View model is resolved on first access
    val viewModelLazy = createLazy(LazyMode.NONE, FragmentViewModelProvider(18, this, LazyInstanceProvider(this, 5)))

    /**
     * Each read goes through the lazy, so the view model is created on the first access only.
     */
    val viewModel: UserSessionViewModel
        get() = viewModelLazy.value as UserSessionViewModel

    lateinit var googleSignInHelper: GoogleSignInHelper

    lateinit var emailFieldValidator: EmailFieldValidator
    lateinit var passwordFieldValidator: RequiredFieldValidator

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created in onCreate rather than per view, so it lives as long as the fragment.
        googleSignInHelper = GoogleSignInHelper(this, SignInLambda(this, 1))
    }

    /**
     * The helper is detached before super, while its fragment and lifecycle are still reachable;
     * the launcher is cleared and signingIn reset so a new view starts without a pending sign-in.
     */
    override fun onDestroyView() {
        val helper = googleSignInHelper
        // Detach the helper from the fragment lifecycle and reset its state
        helper.fragment.lifecycle.removeObserver(helper)
        helper.launcher = null
        helper.signingIn = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        emailFieldValidator = EmailFieldValidator(binding.layoutEmail)
        passwordFieldValidator = RequiredFieldValidator(binding.layoutPassword)

        // Autofill hints require Android O or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.email.setAutofillHints(View.AUTOFILL_HINT_EMAIL_ADDRESS)
            binding.password.setAutofillHints(View.AUTOFILL_HINT_PASSWORD)
        }

        binding.btnSignIn.setOnClickListener(SignInClickListener(this, 0))
        binding.password.setImeOnDoneListener(SignInLambda(this, 0))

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

        viewModel.distinctUser.observe(viewLifecycleOwner, ObserverWrapper(SignInStateHandler(this, 0), 5))
        viewModel.updates.observe(viewLifecycleOwner, ObserverWrapper(DispatchingFunction1(10, this, view), 5))
        viewModel.remoteConfig.observe(viewLifecycleOwner, ObserverWrapper(SignInStateHandler(this, 1), 5))
    }

    fun setLoading(loading: Boolean) {
        binding.email.hideKeyboardClearFocus()
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.parentFrame.setInterceptTouchEvents(loading)
    }

    fun submit() {
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()

        // Both validators run before the check so each field can show its own error at once
        // instead of stopping at the first failure.
        val isValidEmail = emailFieldValidator.validate(email)
        val isPasswordPresent = passwordFieldValidator.validate(password)
        if (isValidEmail && isPasswordPresent) {
            setLoading(true)
            viewModel.interactor.store().dispatch(EmailSignInAction(email, password))
        }
    }
}

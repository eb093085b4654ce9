/*
 * Builds a credentials screen with an email field, prefilled from the "email" argument, and a
 * password field checked against requirement rows with a minimum length of 8. The sign-up button
 * and the password's done action are wired through dispatcher objects. submit sends the email and
 * password to the view model's submitCredentials only when every requirement passes. Terms and
 * privacy links are rendered from HTML and opened through a custom link handler. View-model
 * updates are observed for the lifetime of the view.
 */
package com.zalveria.android.ui.signin

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.text.HtmlCompat
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.afterTextChanged
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.fieldvalidators.PasswordFieldValidator
import com.zalveria.android.util.view.AnimatedImageView
import unnamed.CustomTabLauncher
import unnamed.DispatchingFunction14
import unnamed.FragmentReauthBinding
import unnamed.FragmentViewModelProvider
import unnamed.LambdaDispatcher2
import unnamed.LambdaDispatcher5
import unnamed.LazyInstanceProvider
import unnamed.LinkMovementHandler
import unnamed.ReauthClickListener
import unnamed.UserSessionViewModel
import unnamed.ValueObserver
import unnamed.createLazy

class ReauthFragment : BaseBindingFragment<FragmentReauthBinding>() {

    override val screen = Analytics.Screen.Reauth

    // View model is resolved on first access
    val viewModelLazy = createLazy(LazyThreadSafetyMode.NONE, FragmentViewModelProvider(16, this, LazyInstanceProvider(this, 0)))

    lateinit var passwordFieldValidator: PasswordFieldValidator
    lateinit var requirementIcons: List<@JvmSuppressWildcards AnimatedImageView>

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // This 8 must match the 8 shown in the first requirement row; if one changes without the
        // other, the text and the check disagree.
        passwordFieldValidator = PasswordFieldValidator(8)

        // setAutofillHints exists only from API 26 (Android O), hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            binding.password.setAutofillHints("newPassword")
        }

        // The first 8 selects the plural form and the second fills the format argument.
        binding.passwordRequirement1.text = resources.getQuantityString(
            R.plurals.password_requirement_length,
            8, 8
        )

        // One icon per requirement row, listed in row order 1 to 4.
        requirementIcons = listOf(
            binding.iconRequirement1,
            binding.iconRequirement2,
            binding.iconRequirement3,
            binding.iconRequirement4
        )

        // Prepopulate email
        arguments?.let { args ->
            args.getString("email")?.let {
                binding.email.setText(it)
            }
        }

        binding.btnSignUp.setOnClickListener(ReauthClickListener(this, 0))
        binding.password.setImeOnDoneListener(LambdaDispatcher2(this, 17))
        binding.password.afterTextChanged(LambdaDispatcher5(this, 2))

        binding.btnSupport.setOnClickListener(ReauthClickListener(this, 1))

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

        (viewModelLazy.value as UserSessionViewModel).updates.observe(
            viewLifecycleOwner,
            ValueObserver(DispatchingFunction14(16, this, view), 0.toByte())
        )
    }

    fun submit() {
        val email = binding.email.text.toString()
        val password = binding.password.text.toString()
        // validate returns one boolean per rule, and any false stops submission quietly, before
        // loading starts. For example, a 7-character password fails the length rule and returns
        // here.
        if (!passwordFieldValidator.validate(password).all { it }) {
            return
        }

        // Loading is turned on before the request goes out, so touches are blocked while it runs.
        setLoading(true)
        (viewModelLazy.value as UserSessionViewModel).submitCredentials(email, password)
    }

    fun setLoading(loading: Boolean) {
        // The keyboard is dismissed through the email field on both calls, whichever field had
        // focus.
        binding.email.hideKeyboardClearFocus()
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.parentFrame.setInterceptTouchEvents(loading)
    }
}

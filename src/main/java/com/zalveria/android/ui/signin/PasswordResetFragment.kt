/*
 * Lets the user request a password-reset email. The button or the keyboard's done action validates
 * the address, turns loading on and dispatches a reset request to the session store. Results come
 * back through two observers registered in onActivityCreated. A successful, registered user
 * finishes the activity with RESULT_OK. An auth error marks the email field or shows a snackbar,
 * and a sent confirmation shows a toast and pops this fragment off the back stack. Loading is
 * turned off only by those two effects.
 */
package com.zalveria.android.ui.signin

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.fieldvalidators.EmailFieldValidator
import android.app.Activity
import android.widget.Toast
import androidx.lifecycle.Observer
import com.google.firebase.auth.FirebaseAuthInvalidUserException
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Resource
import com.zalveria.android.model.takeIfSuccess
import com.zalveria.android.util.errorSnack
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AuthEffect
import unnamed.AuthErrorEffect
import unnamed.FragmentPasswordResetBinding
import unnamed.PasswordResetSent
import unnamed.RequestPasswordResetAction
import unnamed.UserSessionViewModel

class PasswordResetFragment : BaseBindingFragment<FragmentPasswordResetBinding>() {

    override val screen = Analytics.Screen.PasswordReset

    // View model is resolved on first access
    val viewModelLazy: Lazy<UserSessionViewModel> = viewModel()

    /**
     * Assigned in onViewCreated, so sendResetEmail must not run before the view exists.
     */
    lateinit var emailFieldValidator: EmailFieldValidator

    /**
     * onActivityCreated runs after onViewCreated, so viewLifecycleOwner is available here and each
     * new view gets its own pair of observers.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = viewModelLazy.value as UserSessionViewModel
        viewModel.distinctUser.observe(viewLifecycleOwner, Observer { onModel(it) })
        viewModel.updates.observe(viewLifecycleOwner, Observer { onFeedback(it as AuthEffect) })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        emailFieldValidator = EmailFieldValidator(binding.layoutEmail)

        binding.btnReset.setOnClickListener { sendResetEmail() }
        binding.email.setImeOnDoneListener { sendResetEmail() }
    }

    fun sendResetEmail() {
        val email = binding.email.text.toString()
        // An invalid address dispatches nothing and leaves loading off, so the user can correct
        // the field and try again.
        if (emailFieldValidator.validate(email)) {
            setLoading(true)
            (viewModelLazy.value as UserSessionViewModel).interactor.store()
                .dispatch(RequestPasswordResetAction(email))
        }
    }

    fun setLoading(loading: Boolean) {
        // The keyboard is hidden on both calls, when loading starts and when it ends.
        binding.email.hideKeyboardClearFocus()
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.parentFrame.interceptTouchEvents = loading
    }

    /** The user (SearchResultsHandler case 15): only a successful, registered user closes the screen with RESULT_OK. */
    private fun onModel(resource: Resource<UserModel?>?) {
        // A null or unsuccessful resource is ignored, and so is a successful user who is not
        // registered; in those cases the screen stays open.
        if (resource != null) {
            val model = resource.takeIfSuccess()
            if (model != null && model.isRegistered) {
                val activity = requireActivity()
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        }
    }

    /** The reset's outcome (SearchResultsHandler case 16). */
    private fun onFeedback(event: AuthEffect) {
        if (event is AuthErrorEffect) {
            setLoading(false)
            val error = event.error
            // Firebase raises this exception when no account exists for the address, so the error
            // is shown on the email field itself. Any other error goes to a snackbar that includes
            // its message.
            if (error is FirebaseAuthInvalidUserException) {
                binding.layoutEmail.error = getString(R.string.error_email_does_not_exist)
            } else {
                // The ?. calls skip the snackbar when the fragment currently has no view.
                view?.errorSnack(getString(R.string.error_unknown, error.message), 0)?.show()
            }
        } else if (event is PasswordResetSent) {
            setLoading(false)
            Toast.makeText(requireContext(), R.string.password_reset_requested, Toast.LENGTH_LONG).show()
            // Popping the back stack returns to the previous fragment instead of finishing the
            // activity. Any other AuthEffect type is ignored and leaves loading on.
            parentFragmentManager.popBackStack()
        }
    }
}

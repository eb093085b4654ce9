/*
 * Shows the email-verification screen. When the view is created it registers a Firebase auth-state
 * listener, wires the resend and logout buttons, and observes the session view model's user and
 * update streams. Each resume dispatches a verification check to the store. The listener is kept
 * in a field so that onDestroyView can remove it from the same FirebaseAuth instance. setLoading
 * shows the progress bar and blocks touches at the same time.
 */
package com.zalveria.android.ui.signin

import android.os.Bundle
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.addHandler
import unnamed.BackPressHandler
import unnamed.EmailVerificationAuthListener
import unnamed.EmailVerificationClickListener
import unnamed.EmailVerificationLambda
import unnamed.FragmentEmailVerificationBinding
import unnamed.FunctionObserver
import unnamed.UserSessionViewModel
import unnamed.VerificationCheckAction
import org.koin.androidx.viewmodel.ext.android.viewModel

class EmailVerificationFragment : BaseBindingFragment<FragmentEmailVerificationBinding>() {

    override val screen = Analytics.Screen.EmailVerification

    // View model is resolved on first access
    val viewModelLazy: Lazy<UserSessionViewModel> = viewModel()

    /**
     * Null until onViewCreated registers it, and null again once onDestroyView has removed it.
     */
    var authStateListener: EmailVerificationAuthListener? = null

    /**
     * This removal pairs with the add in onViewCreated, so each recreated view has exactly one
     * listener registered. Without it, earlier listeners would stay registered after their view is
     * gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        authStateListener?.let {
            FirebaseAuth.getInstance().removeAuthStateListener(it)
            authStateListener = null
        }
    }

    /**
     * Dispatching on every resume repeats the verification check each time the screen comes back
     * to the foreground, not just the first time it opens.
     */
    override fun onResume() {
        super.onResume()
        (viewModelLazy.value as UserSessionViewModel).interactor.store().dispatch(VerificationCheckAction)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        requireActivity().onBackPressedDispatcher.addHandler(viewLifecycleOwner, BackPressHandler(25))

        authStateListener = EmailVerificationAuthListener(this)
        // The field was assigned on the line above, so the non-null assertion holds here.
        FirebaseAuth.getInstance().addAuthStateListener(authStateListener!!)

        binding.resend.setOnClickListener(EmailVerificationClickListener(this, 0))
        binding.logout.setOnClickListener(EmailVerificationClickListener(this, 1))

        val viewModel = viewModelLazy.value as UserSessionViewModel
        viewModel.distinctUser.observe(viewLifecycleOwner, FunctionObserver(EmailVerificationLambda(this, 0), 12))
        viewModel.updates.observe(viewLifecycleOwner, FunctionObserver(EmailVerificationLambda(this, 1), 12))
    }

    fun setLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        // Blocking touches on the parent frame while loading stops the buttons from firing again
        // during a request.
        binding.parentFrame.interceptTouchEvents = loading
    }
}

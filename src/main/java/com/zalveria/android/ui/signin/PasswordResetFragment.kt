package com.zalveria.android.ui.signin

import android.os.Bundle
import android.view.View
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.hideKeyboardClearFocus
import com.zalveria.android.util.extensions.setImeOnDoneListener
import com.zalveria.android.util.fieldvalidators.EmailFieldValidator
import unnamed.ClickHandler2
import unnamed.FragmentOwner
import unnamed.FragmentPasswordResetBinding
import unnamed.FragmentViewModelProvider
import unnamed.FunctionDelegateObserver
import unnamed.LambdaDispatcher2
import unnamed.LazyMode
import unnamed.RequestPasswordResetAction
import unnamed.SearchResultsHandler
import unnamed.UserSessionViewModel
import unnamed.createLazy

class PasswordResetFragment : BaseBindingFragment<FragmentPasswordResetBinding>() {

    override val screen = Analytics.Screen.PasswordReset

    // View model is resolved on first access
    val viewModelLazy = createLazy(LazyMode.NONE, FragmentViewModelProvider(9, this, FragmentOwner(this, 19)))

    lateinit var emailFieldValidator: EmailFieldValidator

    /**
     * Observers use viewLifecycleOwner, so they detach when the view is destroyed even though this
     * runs from onActivityCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val viewModel = viewModelLazy.value as UserSessionViewModel
        viewModel.distinctUser.observe(
            viewLifecycleOwner,
            FunctionDelegateObserver(
                SearchResultsHandler(
                    1, this, PasswordResetFragment::class.java, "onModel",
                    "onModel(Lcom/zalveria/android/model/Resource;)V", 0, 15
                ),
                0
            )
        )
        viewModel.updates.observe(
            viewLifecycleOwner,
            FunctionDelegateObserver(
                SearchResultsHandler(
                    1, this, PasswordResetFragment::class.java, "onFeedback",
                    "onFeedback(Lcom/zalveria/android/feature/user/core/domain/entity/UserFeedback;)V", 0, 16
                ),
                0
            )
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // Built per view because it wraps the current binding's email layout; a stale instance
        // would point at a destroyed view.
        emailFieldValidator = EmailFieldValidator(binding.layoutEmail)

        binding.btnReset.setOnClickListener(ClickHandler2(this, 24))
        binding.email.setImeOnDoneListener(LambdaDispatcher2(this, 3))
    }

    /**
     * Nothing is dispatched and the spinner stays hidden when the email fails validation; only a
     * valid address reaches the store.
     */
    fun sendResetEmail() {
        val email = binding.email.text.toString()
        if (emailFieldValidator.validate(email)) {
            setLoading(true)
            (viewModelLazy.value as UserSessionViewModel).interactor.store()
                .dispatch(RequestPasswordResetAction(email))
        }
    }

    /**
     * The keyboard is dismissed on both show and hide, and touches are blocked only while loading.
     */
    fun setLoading(loading: Boolean) {
        binding.email.hideKeyboardClearFocus()
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.parentFrame.setInterceptTouchEvents(loading)
    }
}

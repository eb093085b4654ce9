package com.zalveria.android.feature.onboarding.presentation

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.DiffStrategy
import unnamed.FragmentRefresher
import unnamed.GoogleSignInHelper
import unnamed.ItemOnboardingSignUpBenefitBinding
import unnamed.MultiTypeAdapter
import unnamed.OnboardingSignUpBinding
import unnamed.SignUpBenefitItem
import unnamed.SignUpInfoItem
import unnamed.TabMode
import unnamed.TabSelectionListener
import unnamed.ThemeSettingsViewModel
import unnamed.UserSessionViewModel

/**
 * Onboarding step offering Google sign-in; it advances itself when a user already exists, the
 * remote config has no items, or the list is scrolled.
 */
class OnboardingSignUpFragment : BaseBindingFragment<OnboardingSignUpBinding>(), FragmentRefresher {

    override val screen: Analytics.Screen = Analytics.Screen.OnboardingStepSignUp

    private lateinit var googleSignInHelper: GoogleSignInHelper

    // The sign-in screens' view model (FragmentViewModelProvider kind 4 resolves UserSessionViewModel).
    private val onboardingViewModel: UserSessionViewModel by viewModel()
    private val signUpViewModel: ThemeSettingsViewModel by viewModel()

    /**
     * Set after the first skip so the owner can tell the step was left without signing in.
     */
    var skipped = false

    /**
     * Reports the skip, then asks the closest TabSelectionListener to move on; if none answers,
     * nothing happens besides the analytics event.
     */
    override fun skip() {
        analyticsHandler.onOnboardingPageSkipped(screen)
        // The nearest parent fragment hosting the steps wins, otherwise the activity
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is TabSelectionListener) {
            parent = parent.parentFragment
        }
        (parent as? TabSelectionListener ?: activity as? TabSelectionListener)
            ?.onPageDone(0)
        // Set even when no listener was found, so it records the request, not the navigation.
        skipped = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PermissionHelperImpl(this, requireContext())

        // Created in onCreate so the helper exists before any view, and is detached again in
        // onDestroyView.
        // The remote config's Google sign-in mode, AUTO until it is read (LazyArgumentProvider case 22).
        googleSignInHelper = GoogleSignInHelper(this) { onboardingViewModel.remoteConfig.value as TabMode? ?: TabMode.AUTO }
    }

    /**
     * Removing the observer and listener before the view goes keeps sign-in results from reaching
     * a destroyed view; clearing inProgress allows a new sign-in on the next view.
     */
    override fun onDestroyView() {
        googleSignInHelper.fragment.lifecycle.removeObserver(googleSignInHelper)
        googleSignInHelper.resultCallback = null
        googleSignInHelper.redirectPending = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.header.setText(R.string.onboarding_signup_header)
        binding.text.setText(R.string.onboarding_signup_text)

        // ClickHandler2 case 19 and SwitchedFunction2 case 9: the Google ID token signs in, an error
        // is shown.
        binding.googleSignIn.setOnClickListener {
            binding.progressBar.visibility = View.VISIBLE
            googleSignInHelper.startSignIn(requireContext()) { token, error ->
                if (token != null) {
                    onboardingViewModel.submitIdToken(token)
                }
                if (error != null) {
                    activity?.let { Toast.makeText(it, error, Toast.LENGTH_LONG).show() }
                }
                requireBinding().progressBar.isInvisible = true
            }
        }

        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.DIFF_UTIL)
        adapter.map<SignUpBenefitItem, ItemOnboardingSignUpBenefitBinding> {
            bind { row, item ->
                row.text.text = item.text
                row.shimmer.visibility = View.GONE
                row.textDummy.visibility = View.GONE
            }
            itemsTheSame { old, new -> old == new }
            contentsTheSame { old, new -> old == new }
        }
        adapter.map<SignUpInfoItem, ItemOnboardingSignUpBenefitBinding> {
            bind { row, _ ->
                row.text.text = ""
                row.dot.visibility = View.GONE
            }
            itemsTheSame { _, _ -> true }
            contentsTheSame { _, _ -> true }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.onScrollListener(onScrolled = { recyclerView, _, _ ->
            val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // Scrolling so the second item is first visible counts as moving past this step.
            if (firstVisibleItem == 1 && !skipped) {
                skip()
            }
        })

        signUpViewModel.items.observe(viewLifecycleOwner, adapter::submitList)

        // An existing user makes sign-up pointless, so the step is skipped: a signed-in one (the app's
        // anonymous session is no account), as after the Google sign-in here.
        onboardingViewModel.distinctUser.observe(viewLifecycleOwner) { user ->
            if (user.data?.isAnonymous == false)
                skip()
        }
        // Google sign-in turned off in the remote config means there is nothing to offer here.
        onboardingViewModel.remoteConfig.observe(viewLifecycleOwner) { remoteConfig ->
            if (remoteConfig == TabMode.DISABLED)
                skip()
        }
    }
}

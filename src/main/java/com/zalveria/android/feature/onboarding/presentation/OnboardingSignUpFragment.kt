package com.zalveria.android.feature.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.PermissionHelperImpl
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import unnamed.DiffStrategy
import unnamed.FragmentRefresher
import unnamed.FragmentViewModelProvider
import unnamed.GoogleSignInHelper
import unnamed.ItemCallbacks
import unnamed.ItemOnboardingSignUpBenefitBinding
import unnamed.LazyArgumentProvider
import unnamed.MultiTypeAdapter
import unnamed.OnboardingItemCallbacks
import unnamed.OnboardingSignUpBinding
import unnamed.OnboardingViewModel
import unnamed.SignUpBenefitItem
import unnamed.SignUpInfoItem
import unnamed.TabSelectionListener
import unnamed.ThemeSettingsViewModel
import unnamed.ViewModelOwnerProducer

/**
 * Onboarding step offering Google sign-in; it advances itself when a user already exists, the
 * remote config has no items, or the list is scrolled.
 */
class OnboardingSignUpFragment : BaseBindingFragment<OnboardingSignUpBinding>(), FragmentRefresher {

    override val screen: Analytics.Screen = Analytics.Screen.OnboardingStepSignUp

    private lateinit var googleSignInHelper: GoogleSignInHelper

    private val onboardingViewModel: OnboardingViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelProvider(4, this, ViewModelOwnerProducer(this, 0))
    )
    private val signUpViewModel: ThemeSettingsViewModel by lazy(
        LazyThreadSafetyMode.NONE,
        FragmentViewModelProvider(5, this, ViewModelOwnerProducer(this, 1))
    )

    /**
     * Set after the first skip so the owner can tell the step was left without signing in.
     */
    var skipped = false

    /**
     * Reports the skip, then asks the closest TabSelectionListener to move on; if none answers,
     * nothing happens besides the analytics event.
     */
    override fun skipStep() {
        analyticsHandler.onOnboardingPageSkipped(screen)
        // The nearest parent fragment hosting the steps wins, otherwise the activity
        var parent: Fragment? = parentFragment
        while (parent != null && parent !is TabSelectionListener) {
            parent = parent.parentFragment
        }
        (parent as? TabSelectionListener ?: activity as? TabSelectionListener)
            ?.goToNextStep(0)
        // Set even when no listener was found, so it records the request, not the navigation.
        skipped = true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        PermissionHelperImpl(this, requireContext())

        // Created in onCreate so the helper exists before any view, and is detached again in
        // onDestroyView.
        googleSignInHelper = GoogleSignInHelper(this, LazyArgumentProvider(this, 22))
    }

    /**
     * Removing the observer and listener before the view goes keeps sign-in results from reaching
     * a destroyed view; clearing inProgress allows a new sign-in on the next view.
     */
    override fun onDestroyView() {
        googleSignInHelper.fragment.lifecycle.removeObserver(googleSignInHelper)
        googleSignInHelper.listener = null
        googleSignInHelper.inProgress = false
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.header.setText(R.string.onboarding_signup_header)
        binding.text.setText(R.string.onboarding_signup_text)

        binding.googleSignIn.setOnClickListener {
            googleSignInHelper.signIn()
        }

        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.DIFF_UTIL)
        adapter.map<SignUpBenefitItem, ItemOnboardingSignUpBenefitBinding> {
            bind(OnboardingItemCallbacks(1))
            itemsTheSame(OnboardingItemCallbacks(2))
            contentsTheSame(OnboardingItemCallbacks(3))
        }
        adapter.map<SignUpInfoItem, ItemOnboardingSignUpBenefitBinding> {
            bind(ItemCallbacks(28))
            itemsTheSame(ItemCallbacks(29))
            contentsTheSame(OnboardingItemCallbacks(0))
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.onScrollListener {
            // Scrolling so the second item is first visible counts as moving past this step.
            if (firstVisibleItem == 1) {
                skipStep()
            }
        }

        signUpViewModel.items.observe(viewLifecycleOwner, adapter::submitList)

        // An existing user makes sign-up pointless, so the step is skipped.
        onboardingViewModel.distinctUser.observe(viewLifecycleOwner) { user ->
            if (user != null)
                skipStep()
        }
        // An empty item list from the remote config means there is nothing to show here.
        onboardingViewModel.remoteConfig.observe(viewLifecycleOwner) { remoteConfig ->
            if (remoteConfig.items.isEmpty())
                skipStep()
        }
    }
}

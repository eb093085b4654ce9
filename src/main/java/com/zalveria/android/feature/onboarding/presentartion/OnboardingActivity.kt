/*
 * Shows a swipeable onboarding sequence of three content pages followed by a final page, with a
 * tab indicator, next, skip and sign-in buttons, and back handling. The listeners and the
 * page-change callback each receive this activity and the sign-in flag read from the launching
 * intent. `finishOnboarding` logs whether onboarding was skipped or viewed, closes the screen and
 * can open sign-in. `onStart` records in storage that onboarding was shown.
 */
package com.zalveria.android.feature.onboarding.presentartion

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback

import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.ui.signin.SignInActivity
import com.zalveria.android.util.analytics.Analytics

import unnamed.ActivityOnboardingBinding
import unnamed.BackPressedHandler
import unnamed.BindingItemDelegate
import unnamed.ItemBinders
import unnamed.ItemOnboardingFinalBinding
import unnamed.ItemOnboardingPageBinding
import unnamed.ListItem
import unnamed.MultiTypeAdapter
import unnamed.OnboardingClickListener
import unnamed.OnboardingFinalPage
import unnamed.OnboardingNextClickListener
import unnamed.OnboardingPage
import unnamed.OnboardingPageChangeCallback
import unnamed.OnboardingViewModel
import unnamed.TabConfigurator
import unnamed.ViewModelInitializer

class OnboardingActivity : BaseActivity() {

    override val screen = Analytics.Screen.Onboarding
    /**
     * Created on first access with no synchronization, so it must only be read from the main
     * thread.
     */
    private val stateHolder: OnboardingViewModel by lazy(LazyThreadSafetyMode.NONE, ViewModelInitializer(this, 18))

    fun finishOnboarding(skipped: Boolean, openSignIn: Boolean, isSignIn: Boolean) {
        val viewModel = stateHolder
        if (skipped) {
            viewModel.analytics().onOnboardingSkipped()
        } else {
            viewModel.analytics().onOnboardingViewed()
        }
        // `finish()` only schedules closing, so this activity can still start sign-in below.
        finish()

        if (openSignIn) {
            startActivity(Intent(this, SignInActivity::class.java).apply {
                // The extra is the inverse of the flag: `isSignIn` true sends `signup` false.
                putExtra("signup", !isSignIn)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the extra is missing, this defaults to true, which keeps the sign-in button
        // visible.
        val isSignIn = intent.getBooleanExtra("initial", true)
        val binding = ActivityOnboardingBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // List order is page order, so the final page always sits at index 3.
        val items = listOf<ListItem>(
            OnboardingPage(
                imageSrc = R.drawable.intro_1,
                title = getString(R.string.onboarding_1_header),
                text = getString(R.string.onboarding_1_text),
            ),
            OnboardingPage(
                imageSrc = R.drawable.intro_2,
                title = getString(R.string.onboarding_2_header),
                text = getString(R.string.onboarding_2_text),
            ),
            OnboardingPage(
                imageSrc = R.drawable.intro_3,
                title = getString(R.string.onboarding_3_header),
                text = getString(R.string.onboarding_3_text),
            ),
            OnboardingFinalPage,
        )

        val adapter = MultiTypeAdapter(items).apply {
            register(OnboardingPage::class.java, BindingItemDelegate(ItemOnboardingPageBinding::class.java).apply {
                onBind(ItemBinders.onboardingPage)
            })
            // The final page registers no `onBind` hook, unlike the content pages.
            register(OnboardingFinalPage::class.java, BindingItemDelegate(ItemOnboardingFinalBinding::class.java))
        }

        with(binding.viewPager) {
            // Keeps one page on each side of the current page created.
            offscreenPageLimit = 1
            this.adapter = adapter
            registerOnPageChangeCallback(OnboardingPageChangeCallback(this@OnboardingActivity, binding, this, isSignIn))
        }

        // The adapter must already be set, because `TabLayoutMediator.attach()` throws if the
        // pager has none.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, TabConfigurator(13)).attach()

        binding.buttonNext.setOnClickListener(OnboardingNextClickListener(this, binding, isSignIn))
        binding.buttonSkip.setOnClickListener(OnboardingClickListener(this, isSignIn, 0))

        if (isSignIn) {
            binding.buttonSignin.setOnClickListener(OnboardingClickListener(this, isSignIn, 1))
        } else {
            // When the flag is false, the button is hidden and gets no listener.
            binding.buttonSignin.visibility = View.GONE
        }

        // A null lifecycle owner leaves the callback registered for the activity's life, and it
        // starts enabled.
        onBackPressedDispatcher.addCallback(null, true, BackPressedHandler(this, isSignIn, 1))
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so onboarding is marked shown even if the user leaves before
        // finishing it.
        stateHolder.storage.isOnboardingShown = true
    }
}

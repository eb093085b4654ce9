/*
 * Shows three intro slides in a pager with tab dots, Next, Back and Skip buttons, plus a sign-in
 * button on an initial launch. The slide list is built once in onCreate and given to a
 * MultiTypeAdapter, which binds RegularCardItem and TextCardItem with their own layouts. Click and
 * page-change listeners receive the activity and the binding, and they drive navigation from
 * outside this class. finishIntro either opens OnboardingActivity at its first page or only closes
 * the screen. The intro-shown flag is stored on every onStart, and the event observer, when it is
 * added, stays attached until onDestroy.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.R
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.registerForActivityResult
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CardItem
import unnamed.IntroActionClickListener
import unnamed.IntroEventsObserver
import unnamed.IntroNavigationClickListener
import unnamed.IntroPageChangeCallback
import unnamed.IntroSlideRegularBinding
import unnamed.IntroSlideTextBinding
import unnamed.IntroSlidesBinding
import unnamed.IntroSlidesListener
import unnamed.IntroSlidesLambda
import unnamed.IntroTabConfiguration
import unnamed.MultiTypeAdapter
import unnamed.OnboardingViewModel
import unnamed.RegularCardItem
import unnamed.ResultContractLambda
import unnamed.TextCardItem

class IntroSlidesActivity : BaseActivity() {

    override val analyticsScreen: Analytics.Screen = Analytics.Screen.IntroSlides

    val viewModel: OnboardingViewModel by viewModel()
    /**
     * Created as a property, so it is registered while the activity is being constructed, before
     * onCreate runs.
     */
    val resultLauncher = registerForActivityResult<Unit, Boolean>(
        IntroSlidesLambda(10),
        ResultContractLambda(10),
        IntroSlidesListener(this, 1),
    )
    /**
     * Kept in a field so that the same instance is passed to observeForever and later to
     * removeObserver.
     */
    val observer = IntroEventsObserver(this)

    private var isInitial = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing extra counts as an initial launch, so the sign-in button shows unless a caller
        // passes false.
        isInitial = intent.getBooleanExtra(EXTRA_INITIAL, true)

        val binding = IntroSlidesBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // List order is slide order: two image slides first, then one text-only slide.
        val pages = listOf<CardItem>(
            RegularCardItem(
                R.drawable.intro_1,
                getString(R.string.onboarding_1_header_2),
                getString(R.string.onboarding_1_text_2),
            ),
            RegularCardItem(
                R.drawable.intro_2,
                getString(R.string.onboarding_2_header_2),
                getString(R.string.onboarding_2_text_2),
            ),
            TextCardItem(
                getString(R.string.onboarding_3_header_2),
                getString(R.string.onboarding_3_text_2),
            ),
        )

        // Each item class is mapped to its own binding, so the pager picks the layout from the
        // item's type.
        val adapter = MultiTypeAdapter(pages).apply {
            map<RegularCardItem, IntroSlideRegularBinding> {
                bind(IntroSlidesLambda(11))
            }
            map<TextCardItem, IntroSlideTextBinding> {
                bind(IntroSlidesLambda(9))
            }
        }

        with(binding.viewPager) {
            // Keeps one page on each side of the current slide built.
            offscreenPageLimit = 1
            this.adapter = adapter
            registerOnPageChangeCallback(IntroPageChangeCallback(binding, this@IntroSlidesActivity))
        }
        // Links the tab indicator to the pager, so there is one tab per slide and the tabs follow
        // swipes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, IntroTabConfiguration(4)).attach()
        binding.buttonNext.setOnClickListener(IntroNavigationClickListener(this, binding, 0))
        binding.buttonBack.setOnClickListener(IntroNavigationClickListener(this, binding, 1))
        binding.buttonSkip.setOnClickListener(IntroActionClickListener(this, 0))
        if (isInitial) {
            binding.buttonSignin.setOnClickListener(IntroActionClickListener(this, 1))
        } else {
            binding.buttonSignin.visibility = View.GONE
        }

        // observeForever ignores the lifecycle, so the observer keeps getting events even while
        // the activity is stopped. onDestroy removes it.
        if (viewModel.storage.signedInDuringIntro) {
            viewModel.events.observeForever(observer)
        }

        onBackPressedDispatcher.addCallback(onBackPressed = IntroSlidesListener(this, 0))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy. When observeForever was never called, LiveData ignores removing
        // an observer it does not hold.
        viewModel.events.removeObserver(observer)
    }

    override fun onStart() {
        super.onStart()
        // Set each time the screen becomes visible, not only on the first start.
        viewModel.storage.areIntroSlidesShownPersistent = true
    }

    /**
     * Passing 0 under the "page" key opens OnboardingActivity at its first page, since it reads
     * that key as EXTRA_PAGE. The intro closes in both cases.
     */
    fun finishIntro(startOnboarding: Boolean) {
        if (startOnboarding) {
            startActivity(
                Intent(this, OnboardingActivity::class.java)
                    .putExtra("page", 0)
            )
        }
        finish()
    }

    companion object {

        const val EXTRA_INITIAL = "initial"

    }

}

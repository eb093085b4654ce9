/*
 * Runs the onboarding steps as fragments in a pager that only moves from code. It starts at the
 * page given in the intent and opens PaidSubscriptionActivity once the last step is passed. Steps
 * report completion through onPageDone, which either moves forward or ends the flow, while Back
 * and system back step to the previous page. The binding is held in a nullable field, so
 * onPageDone returns early after onDestroy. Pair-status observation on the repository starts in
 * onCreate and is cleared in onDestroy. onCreate and onResume close the screen when the stored
 * finished flag is set.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.activity.BaseActivity
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.setCurrentItem
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.activityScope
import org.koin.core.scope.Scope
import unnamed.OnboardingFlowViewModel
import unnamed.OnboardingInstrumentRepository
import unnamed.OnboardingPageChangeCallback
import unnamed.OnboardingPageFactory
import unnamed.OnboardingPagesAdapter
import unnamed.OnboardingPagerHost
import unnamed.OnboardingTabConfiguration
import unnamed.OnboardingTabSelectedListener
import unnamed.PagerButtonClickListener
import unnamed.TabSelectionListener

class OnboardingActivity : BaseActivity(),
    AndroidScopeComponent,
    TabSelectionListener
{

    private var binding: OnboardingPagerHost? = null

    override val analyticsScreen: Analytics.Screen = Analytics.Screen.Onboarding

    override val scope: Scope by activityScope()
    val viewModel: OnboardingFlowViewModel by scope.inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (viewModel.storage.isOnboardingFinishedPersistent) {
            finish()
        }
        val binding = OnboardingPagerHost.inflate(layoutInflater).also { this.binding = it }
        setContentView(binding.root)

        val initialPage = intent.getIntExtra(EXTRA_PAGE, 0)
        // Four page factories, trimmed from the front by the start page. A start page of 2 leaves
        // factories 5 and 6, and a start page of 4 or more leaves none.
        val pageCreators = listOf<() -> Fragment>(
            OnboardingPageFactory(3),
            OnboardingPageFactory(4),
            OnboardingPageFactory(5),
            OnboardingPageFactory(6),
        ).drop(initialPage).toMutableList()

        // After sign-in during the intro, the final step is dropped. For example, start page 3
        // leaves one factory, this removes it, and the list becomes empty.
        if (viewModel.storage.signedInDuringIntro && pageCreators.isNotEmpty()) {
            pageCreators.removeAt(pageCreators.lastIndex)
        }

        // With no steps left, the flow goes straight to the subscription screen without building
        // the pager.
        if (pageCreators.isEmpty()) {
            openSubscription()
            return
        }

        (viewModel.repository as OnboardingInstrumentRepository).observePairStatus()
        val adapter = OnboardingPagesAdapter(
            supportFragmentManager,
            lifecycle,
            pageCreators,
        )
        binding.viewPager.adapter = adapter
        with(binding.viewPager) {
            offscreenPageLimit = 1
            this.adapter = adapter
            // Swiping is off, so pages change only from code such as onPageDone and stepBack.
            isUserInputEnabled = false
            registerOnPageChangeCallback(OnboardingPageChangeCallback(this@OnboardingActivity, initialPage, binding))
        }
        TabLayoutMediator(binding.tabLayout, binding.viewPager, OnboardingTabConfiguration(0, this, binding))
            .attach()
        binding.tabLayout.addOnTabSelectedListener(OnboardingTabSelectedListener(this))
        // Back (ClickHandler2 case 16, MultiActionFunction case 26) steps to the page before; on the
        // first page it does nothing.
        binding.buttonBack.setOnClickListener { binding.stepBack() }
        binding.buttonSkip.setOnClickListener(PagerButtonClickListener(10, this, binding))
        onBackPressedDispatcher.addCallback { binding.stepBack() }
    }

    override fun onDestroy() {
        super.onDestroy()
        binding = null
        (viewModel.repository as OnboardingInstrumentRepository).clearPairStatus()
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.storage.isOnboardingFinishedPersistent) {
            finish()
        }
    }

    override fun onPageDone(page: Int) {
        // Returns early once onDestroy has cleared the binding.
        val binding = binding ?: return
        val nextPage = binding.viewPager.currentItem + 1
        // Moving past the last page ends the flow. With 4 pages and current item 3, nextPage is 4,
        // so the subscription opens.
        if (nextPage == requireNotNull(binding.viewPager.adapter).itemCount) {
            openSubscription()
            return
        }
        // page is the count of extra pages to skip. With 4 pages, current 1 and page 1, skipTarget
        // is 4, which is not above 4, so the pager goes to item 3. At current 2 with page 1,
        // skipTarget is 5 and the flow ends instead.
        val skipTarget = binding.viewPager.currentItem + 1 + page + 1
        if (skipTarget > requireNotNull(binding.viewPager.adapter).itemCount) {
            openSubscription()
            return
        }
        // A page value of 0 moves to the next page, and each higher value skips one more page.
        binding.viewPager.setCurrentItem(binding.viewPager.currentItem + 1 + page, 250L)
    }

    private fun OnboardingPagerHost.stepBack() {
        if (viewPager.currentItem != 0) {
            viewPager.setCurrentItem(viewPager.currentItem - 1, true)
        }
    }

    // Marks onboarding finished in storage, opens the subscription screen and closes this one. It
    // is reached both when the step list is empty and when the last step is passed.
    fun openSubscription() {
        viewModel.storage.markOnboardingFinished()
        startActivity(Intent(this, PaidSubscriptionActivity::class.java))
        finish()
    }

    companion object {

        const val EXTRA_PAGE = "page"

        /**
         * Builds the intent with the start page that onCreate reads through EXTRA_PAGE.
         */
        fun createIntent(context: Context, page: Int): Intent =
            Intent(context, OnboardingActivity::class.java).putExtra(EXTRA_PAGE, page)
    }

}

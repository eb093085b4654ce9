package com.zalveria.android.feature.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import unnamed.AlertParams
import unnamed.DependencyScope
import unnamed.DiffStrategy
import unnamed.FragmentRefresher
import unnamed.FragmentScopeProvider
import unnamed.InstrumentItemBinder
import unnamed.KoinScopeOwner
import unnamed.ListItemBinding
import unnamed.MultiTypeAdapter
import unnamed.OnboardingItemCallbacks
import unnamed.OnboardingListBinding
import unnamed.ShimmerItemModel
import unnamed.TabSelectionListener
import unnamed.ValueObserver
import unnamed.WatchlistListHandler
import unnamed.WatchlistOnboardingViewModel

/**
 * Onboarding step showing a sample watchlist; the Next button and scrolling both advance it.
 */
class OnboardingWatchlistFragment : BaseBindingFragment<OnboardingListBinding>(), KoinScopeOwner, FragmentRefresher {

    override val screen: Analytics.Screen = Analytics.Screen.OnboardingStepWatchlist

    override val koinScope: DependencyScope by lazy(FragmentScopeProvider(this, 19))

    private lateinit var viewModel: WatchlistOnboardingViewModel

    /**
     * Unlike the sign-up step, no skipped flag is kept here.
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
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Resolved from the fragment's Koin scope on each view creation, so it is not touched
        // before onViewCreated.
        viewModel = koinScope.get(WatchlistOnboardingViewModel::class, null, null) as WatchlistOnboardingViewModel

        binding.header.setText(R.string.onboarding_watchlist_header)
        binding.text.setText(R.string.onboarding_watchlist_text)

        binding.recyclerView.onScrollListener {
            // Either of the first two later rows reaching the top advances the step.
            if (firstVisibleItem == 1 || firstVisibleItem == 2) {
                skipStep()
            }
        }

        // Colours are resolved once per view and passed to the binder for bid, ask and neutral
        // prices.
        val colorBid = ContextCompat.getColor(requireContext(), R.color.text_bid)
        val colorAsk = ContextCompat.getColor(requireContext(), R.color.text_ask)
        val colorDefault = ContextCompat.getColor(requireContext(), R.color.text_main_dark)

        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.DIFF_UTIL)
        adapter.map<AlertParams, ListItemBinding> {
            bind(InstrumentItemBinder(colorBid, colorAsk, colorDefault, this@OnboardingWatchlistFragment, 1))
            itemsTheSame(OnboardingItemCallbacks(7))
            contentsTheSame(OnboardingItemCallbacks(8))
        }
        // Shimmer rows share the instrument layout as placeholders while data loads.
        adapter.map<ShimmerItemModel, ListItemBinding> {
            bind(OnboardingItemCallbacks(4))
            itemsTheSame(OnboardingItemCallbacks(5))
            contentsTheSame(OnboardingItemCallbacks(6))
        }

        binding.recyclerView.adapter = adapter
        // Animations are off so frequent price updates do not make rows flicker.
        binding.recyclerView.itemAnimator = null

        viewModel.watchlistLiveData.observe(viewLifecycleOwner, ValueObserver(WatchlistListHandler(0, this, adapter)))

        binding.buttonNext.setOnClickListener { skipStep() }
    }
}

/*
 * Shows the watchlist onboarding step as a list that starts with three shimmer placeholder rows
 * and is then filled from a view model taken from the fragment's Koin scope. Watchlist updates go
 * through a FunctionObserver built around WatchlistListHandler and this adapter. skip() ends the
 * step by logging it and calling onPageDone(0) on the nearest TabSelectionListener. The Next
 * button calls it, and so does the first scroll that brings the second or third row to the top.
 * onViewCreated must set viewModel before the observer is attached.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.zalveria.android.R
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.onScrollListener
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.core.scope.Scope
import unnamed.AlertParams
import unnamed.DiffStrategy
import unnamed.FragmentRefresher
import unnamed.FunctionObserver
import unnamed.InstrumentItemBinder
import unnamed.ListItemBinding
import unnamed.MultiTypeAdapter
import unnamed.OnboardingListBinding
import unnamed.ShimmerItemModel
import unnamed.TabSelectionListener
import unnamed.WatchlistListHandler
import unnamed.WatchlistOnboardingViewModel

class OnboardingWatchlistFragment : BaseBindingFragment<OnboardingListBinding>(), AndroidScopeComponent, FragmentRefresher {

    override val screen: Analytics.Screen = Analytics.Screen.OnboardingStepWatchlist

    override val scope: Scope by fragmentScope()

    /**
     * This is set only in onViewCreated, so reading it before the view exists throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModel: WatchlistOnboardingViewModel

    /**
     * There is no guard in here, so each call logs the skip and signals onPageDone(0) again; only
     * the scroll path below guards against repeats.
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
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = scope.get()

        binding.header.setText(R.string.onboarding_watchlist_header)
        binding.text.setText(R.string.onboarding_watchlist_text)

        // This flag is local to each view, so a recreated view can advance by scrolling once more.
        var advancedByScroll = false
        binding.recyclerView.onScrollListener(onScrolled = { recyclerView, _, _ ->
            // The divider shows while there are more rows below (LambdaDispatcher case 21).
            binding.divider.visibility = if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            val firstVisibleItem = (recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            if (!advancedByScroll && (firstVisibleItem == 1 || firstVisibleItem == 2)) {
                advancedByScroll = true
                skip()
            }
        })

        // These colours are resolved once per view and passed to every instrument row through
        // InstrumentItemBinder.
        val colorBid = ContextCompat.getColor(requireContext(), R.color.text_bid)
        val colorAsk = ContextCompat.getColor(requireContext(), R.color.text_ask)
        val colorDefault = ContextCompat.getColor(requireContext(), R.color.text_main_dark)

        val adapter = MultiTypeAdapter(diffStrategy = DiffStrategy.DIFF_UTIL)
        adapter.map<AlertParams, ListItemBinding> {
            bind(InstrumentItemBinder(colorBid, colorAsk, colorDefault, this@OnboardingWatchlistFragment, 1))
            // Two rows count as the same item when their instrumentId matches, so new values for
            // one instrument redraw that row in place.
            itemsTheSame { old, new -> old.instrumentId == new.instrumentId }
            contentsTheSame { old, new -> old == new }
        }
        // Placeholder rows bind nothing and always compare equal, so repeated shimmer lists cause
        // no change.
        adapter.map<ShimmerItemModel, ListItemBinding> {
            bind { _, _ -> }
            itemsTheSame { _, _ -> true }
            contentsTheSame { _, _ -> true }
        }

        binding.recyclerView.adapter = adapter
        // The three placeholder rows stay on screen until the first watchlist emission replaces
        // the list.
        adapter.submitList(List(3) { ShimmerItemModel })
        // With the item animator removed, the switch from shimmer rows to real rows and later
        // updates happen without item animations.
        binding.recyclerView.itemAnimator = null

        // The observer is bound to viewLifecycleOwner, so it stops receiving updates once the view
        // is destroyed.
        viewModel.watchlistLiveData.observe(viewLifecycleOwner, FunctionObserver(WatchlistListHandler(0, this, adapter), 23))

        binding.buttonNext.setOnClickListener { skip() }
    }
}

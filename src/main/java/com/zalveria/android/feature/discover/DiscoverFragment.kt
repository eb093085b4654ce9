/*
 * Shows category pages in a swipeable pager with tabs titled by the adapter, and hides the
 * floating action button of whichever host it finds. onViewCreated installs the adapter, links the
 * tabs, looks for a BottomNavHost among the parent fragments and then the activity, hides the FAB
 * and registers a page-change callback. The FAB is hidden again each time the fragment is shown.
 * onDestroyView drops the adapter and the host reference.
 */
package com.zalveria.android.feature.discover

import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayoutMediator
import com.zalveria.android.activity.BaseBindingFragment
import unnamed.BottomNavHost
import unnamed.CategoryPagerAdapter
import unnamed.DiscoverPageChangeListener
import unnamed.FragmentDiscoverBinding

class DiscoverFragment : BaseBindingFragment<FragmentDiscoverBinding>() {

    @JvmField
    var bottomNavListener: BottomNavHost? = null

    @JvmField
    var initialSelectionPending = true

    @JvmField
    var selectedTabIndex: Int = -1

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter lets the pager release an adapter that was built on the child
        // fragment manager and the view lifecycle.
        _binding?.viewPager?.adapter = null
        // Clearing the reference means the host is looked up again in the next onViewCreated
        // rather than reused from an earlier view.
        bottomNavListener = null
    }

    override fun onHiddenChanged(hidden: Boolean) {
        // A hidden-to-shown switch does not run onViewCreated, so the FAB has to be hidden again
        // here.
        super.onHiddenChanged(hidden)
        if (!hidden) {
            bottomNavListener?.hideFab()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pagerAdapter = CategoryPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.viewPager.adapter = pagerAdapter

        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager
        ) { tab, position ->
            tab.setText(pagerAdapter.getTitle(position))
        }.attach()

        // Nearest parent fragment acting as the listener, otherwise the hosting activity
        bottomNavListener = generateSequence(parentFragment) { it.parentFragment }
            .firstOrNull { it is BottomNavHost } as? BottomNavHost
            ?: activity as? BottomNavHost

        // The FAB is hidden through the listener found, whether a parent fragment or the activity.
        bottomNavListener?.hideFab()

        // The callback is given this fragment itself, so it can reach the public fields declared
        // above.
        binding.viewPager.registerOnPageChangeCallback(DiscoverPageChangeListener(this))
    }


}

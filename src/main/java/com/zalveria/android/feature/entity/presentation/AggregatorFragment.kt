package com.zalveria.android.feature.entity.presentation

import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.zalveria.android.activity.BaseBindingFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AccountRecord
import unnamed.AggregatorBinding
import unnamed.FundingsAggregatorViewModel
import unnamed.TabsPagerAdapter2

/**
 * One list over all the user's accounts: a page per account ([tabType], as TabsPagerAdapter2 takes
 * it), the accounts with that list first (ObserverFunctionB cases 6 and 14, ObserverFunctionL
 * case 15).
 */
abstract class AggregatorFragment(
    private val tabType: Int,
    private val order: Comparator<AccountRecord>,
) : BaseBindingFragment<AggregatorBinding>() {

    /** Set while the page of a saved state is to be selected again once the pages are back. */
    var restored = false

    private val viewModel: FundingsAggregatorViewModel by viewModel()

    /** What a page change does (the aggregator's page change listener), if anything. */
    protected open fun pageChangeListener(): ViewPager.OnPageChangeListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        restored = savedInstanceState != null
        val adapter = TabsPagerAdapter2(childFragmentManager, tabType)
        binding.viewPager.adapter = adapter
        pageChangeListener()?.let(binding.viewPager::addOnPageChangeListener)
        viewModel.tabs.observe(viewLifecycleOwner) { tabs ->
            val size = tabs.size
            binding.viewPager.offscreenPageLimit = if (size > 3) 3 else size
            adapter.tabs = tabs.sortedWith(order)
            adapter.notifyDataSetChanged()
            if (restored) {
                binding.viewPager.currentItem = savedInstanceState!!.getInt("position")
                restored = false
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        _binding?.let { outState.putInt("position", it.viewPager.currentItem) }
    }
}

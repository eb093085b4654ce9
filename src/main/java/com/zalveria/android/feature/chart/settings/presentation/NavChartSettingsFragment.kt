/*
 * Shows a tabbed pager of settings pages for one chart layout. newInstance stores the layout id
 * and the starting entry as arguments, and RequiredArgument reads them back. onViewCreated builds
 * the pager adapter on the child fragment manager and attaches it. It then opens the page given by
 * the entry's ordinal, links the tabs to the pager and registers a page listener that receives
 * this fragment.
 */
package com.zalveria.android.feature.chart.settings.presentation

import android.os.Bundle
import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.activity.BaseBindingFragment
import com.zalveria.android.util.RequiredArgument
import java.util.UUID
import unnamed.ChartSettingsEntry
import unnamed.ChartSettingsPageListener
import unnamed.ChartSettingsPagerAdapter
import unnamed.FragmentNavChartSettingsBinding

/**
 * Pager with the settings pages of one chart layout, opened on the [target] page.
 */
@StabilityInferred(parameters = 0)
class NavChartSettingsFragment : BaseBindingFragment<FragmentNavChartSettingsBinding>() {

    /**
     * newInstance writes this value under the key "chartLayoutId", the same text as the property
     * name.
     */
    private val chartLayoutId: UUID by RequiredArgument
    private val target: ChartSettingsEntry by RequiredArgument

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val adapter = ChartSettingsPagerAdapter(
            chartLayoutId = chartLayoutId,
            fragmentManager = childFragmentManager,
            context = requireContext()
        )
        binding.viewPager.adapter = adapter
        // The page index is the enum's ordinal, so the declaration order of ChartSettingsEntry
        // picks the page: an entry with ordinal 1 opens the second page.
        binding.viewPager.currentItem = target.ordinal
        // ViewPager keeps two pages on each side of the current one alive, so nearby settings
        // pages are not recreated when swiped away.
        binding.viewPager.offscreenPageLimit = 2
        // setupWithViewPager builds the tabs from the adapter's page titles and keeps the selected
        // tab in step with the pager.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(ChartSettingsPageListener(this))
    }

    companion object {
        /**
         * UUID and enum values are both Serializable, so both can go into the Bundle with
         * putSerializable.
         */
        fun newInstance(layoutId: UUID, target: ChartSettingsEntry) = NavChartSettingsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("chartLayoutId", layoutId)
                putSerializable("target", target)
            }
        }
    }
}

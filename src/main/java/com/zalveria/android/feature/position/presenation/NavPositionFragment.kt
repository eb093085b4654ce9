/*
 * Shows positions as tabbed pages: a PositionPagerAdapter fills the view pager, and the tab layout
 * takes one tab per adapter page through setupWithViewPager.
 */
package com.zalveria.android.feature.position.presenation

import android.os.Bundle
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.extensions.requireAppCompatActivity
import org.koin.android.ext.android.inject
import unnamed.BaseFragment
import unnamed.NavPositionsBinding
import unnamed.PositionPagerAdapter
import unnamed.PositionService

class NavPositionFragment : BaseFragment<NavPositionsBinding>() {

    override val layoutId: Int = R.layout.nav_positions
    private val positionService: PositionService by inject()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Zero elevation removes the action bar's shadow above the tab strip.
        requireAppCompatActivity().supportActionBar?.apply {
            elevation = 0.0f
        }
        binding.viewPager.adapter = PositionPagerAdapter(this, childFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        // The tab count is read only after setupWithViewPager. With one page or none, the strip is
        // hidden because a lone tab offers no choice.
        if (binding.tabLayout.tabCount < 2) {
            binding.tabLayout.visibility = View.GONE
        }
    }
}

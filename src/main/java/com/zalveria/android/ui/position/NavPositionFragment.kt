/*
 * Hosts a tabbed pager of position and funding lists and flattens the action bar while it is
 * visible. onCreateView binds the views, gives the pager a PositionPagerAdapter built on the child
 * fragment manager and links the tabs to it. onStart records the action bar elevation and sets it
 * to zero, and onStop puts the recorded value back.
 */
package com.zalveria.android.ui.position

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import butterknife.BindView
import butterknife.ButterKnife

import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment

class NavPositionFragment : BaseFragment() {

    @BindView(R.id.tab_layout)
    lateinit var tabLayout: TabLayout

    @BindView(R.id.view_pager)
    lateinit var viewPager: ViewPager

    /**
     * Elevation to restore in onStop; it stays 0 until an action bar is first seen.
     */
    private var savedElevation = 0f

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_position_funding, container, false)
        ButterKnife.bind(this, view)
        viewPager.setAdapter(PositionPagerAdapter(this, childFragmentManager))
        tabLayout.setupWithViewPager(viewPager)
        return view
    }

    override fun onStart() {
        super.onStart()
        // Without a support action bar the previously recorded value is kept, so onStop never
        // restores a stale zero over a real elevation.
        savedElevation = (activity as AppCompatActivity).supportActionBar?.elevation ?: savedElevation
        (activity as AppCompatActivity).supportActionBar?.setElevation(0f)
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar?.setElevation(savedElevation)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

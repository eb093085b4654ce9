/*
 * Supplies the pager's two pages, the position list and the funding list, each titled from a
 * string resource; both fragments are created in the constructor, which needs the host attached to
 * read resources.
 */
package com.zalveria.android.ui.position

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager

import com.zalveria.android.R
import com.zalveria.android.activity.BaseFragment

import unnamed.pp

class PositionPagerAdapter(private val fragment: NavPositionFragment, fm: FragmentManager?) : pp(fm) {

    // Each page maps its tab title to the fragment shown on it
    private val pages: List<Map<String, BaseFragment>> = listOf(
            mapOf<String, BaseFragment>(fragment.resources.getString(R.string.nav_item_position) to PositionListFragment()),
            mapOf<String, BaseFragment>(fragment.resources.getString(R.string.funding) to FundingListFragment())
    )

    override fun a(i: Int): Fragment {
        // Each map holds one entry, so first() picks it; an index outside 0..1 throws.
        return pages[i].values.first()
    }

    override fun c(i: Int): CharSequence {
        return pages[i].keys.first()
    }

    override fun b(): Int {
        return pages.size
    }
}

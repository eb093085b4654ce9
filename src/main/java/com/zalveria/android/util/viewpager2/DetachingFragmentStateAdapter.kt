package com.zalveria.android.util.viewpager2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * A FragmentStateAdapter that lets go of its pager when the pager lets go of it: on detach the
 * RecyclerView's adapter reference is dropped with it, so the pages' fragments are not kept by a
 * pager whose view is gone.
 */
abstract class DetachingFragmentStateAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle) {

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        recyclerView.adapter = null
    }
}

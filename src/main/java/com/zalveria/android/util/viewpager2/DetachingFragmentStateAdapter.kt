package com.zalveria.android.util.viewpager2

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * The FragmentStateAdapter that the app's pagers extend. A host lets go of its pages by setting the
 * pager's adapter to null before its view goes (NavWatchlistFragment.onDestroyView); the pager
 * then detaches this adapter itself, so it is not set to null again from the detach (that would
 * unregister its observer twice).
 */
abstract class DetachingFragmentStateAdapter(fm: FragmentManager, lifecycle: Lifecycle) :
    FragmentStateAdapter(fm, lifecycle)

package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

/** The onboarding pager's pages, one creator a page (the build's CoinDetailsPagerAdapter is the coin's). */
class OnboardingPagesAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    private val pageCreators: List<() -> Fragment>,
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = pageCreators.size

    override fun createFragment(position: Int): Fragment = pageCreators[position]()
}

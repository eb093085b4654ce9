/*
 * A pull casts the fragment's lazy view model to PromoEventListViewModel and pushes the current
 * time into its repository's resumeSink, which restarts both loads.
 */
package unnamed

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.zalveria.android.feature.reward.presentation.PromoEventListFragment

/** Pulling the rewards list down loads the events again. */
class PromoListRefreshListener(val fragment: PromoEventListFragment, val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (fragment.viewModelLazy as Lazy<*>).value.let { it as PromoEventListViewModel }
            .let { (it.repository as PromoEventRepositoryHolder).resumeSink.onNext(System.currentTimeMillis()) }
    }
}

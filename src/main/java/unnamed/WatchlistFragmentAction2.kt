/*
 * Callback for the watchlist fragment whose kind selects the work: run the touch helper, slide the
 * BottomNavFragment's FAB out or in, look up a ConnectionStateStore from the nearest scope owner,
 * or build the watchlist state stream as LiveData. Kinds 0 to 3 return Unit, while the last two
 * return the store or the LiveData.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.util.toLiveData

class WatchlistFragmentAction2(
    private val fragment: WatchlistFragment,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> {
            // A null touch helper is skipped.
            fragment.touchHelper?.invoke()
            Unit
        }
        1 -> {
            // The FAB moves only when selection mode is available, and a null listener skips it.
            if (fragment.isSelectionModeAvailable()) (fragment.listener as BottomNavFragment?)?.slideFabOut()
            Unit
        }
        2 -> {
            if (fragment.isSelectionModeAvailable()) (fragment.listener as BottomNavFragment?)?.slideFabIn()
            Unit
        }
        3 -> {
            if (fragment.isSelectionModeAvailable()) (fragment.listener as BottomNavFragment?)?.slideFabIn()
            Unit
        }
        4 -> {
            // Nearest parent fragment that owns a scope, else the activity
            var owner: Fragment? = fragment.parentFragment
            while (owner != null && owner !is KoinScopeOwner) owner = owner.parentFragment
            val scopeOwner = owner as? KoinScopeOwner ?: fragment.activity as? KoinScopeOwner
            val store: ConnectionStateStore? = scopeOwner?.scope?.get(ConnectionStateStore::class, null, null)
            // Throws IllegalArgumentException when no scope owner or store is found, otherwise
            // returns the store.
            requireNotNull(store)
        }
        else -> with(fragment.viewModel) {
            val watchlistId = fragment.watchlistId
            val scheduler = ss8.b
            // Current state first, then the following updates
            val searchMode = at6.l(
                su6(
                    ks1(4, stateSubject.o().h(scheduler), WatchlistIdMatcher(watchlistId, 0)),
                    WatchlistResultMapper(this, watchlistId, 0),
                    3,
                ),
                su6(
                    vt6(stateSubject.w(scheduler), WatchlistIdMatcher(watchlistId, 1), 2),
                    WatchlistResultMapper(this, watchlistId, 1),
                    3,
                ),
            )
            searchMode.toLiveData(zh0.LATEST)
        }
    }
}

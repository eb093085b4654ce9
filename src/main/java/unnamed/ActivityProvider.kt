/*
 * Supplies the host activity of the watchlist fragment on demand.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment

class ActivityProvider(@JvmField val fragment: NavWatchlistFragment, @JvmField val mode: Int) : Function0<FragmentActivity> {
   override operator fun invoke(): FragmentActivity {
      // Both modes call requireActivity, which throws IllegalStateException when the fragment is
      // not attached.
      return when (this.mode) {
         0 -> this.fragment.requireActivity()
         else -> this.fragment.requireActivity()
      }
   }
}

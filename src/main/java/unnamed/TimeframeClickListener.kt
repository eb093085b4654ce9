/*
 * Handles a tap on a timeframe row of the watchlist timeframe dialog. It finds a WatchlistHost,
 * first up the parent-fragment chain and then in the activity. It hands that host the row's
 * timeframe to add or remove, then dismisses the dialog.
 */
package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import com.zalveria.android.feature.watchlist.presentation.dialog.WatchlistTimeframeDialogFragment

class TimeframeClickListener(
  private val dialogFragment: WatchlistTimeframeDialogFragment,
  private val timeframeItem: WatchlistTimeframeUiModel,
  private val action: Int
) : View.OnClickListener {
  override fun onClick(view: View?) {
    // Only 0 selects add; any other value selects remove.
    when (action) {
      0 -> {
        val activity = locateHost(dialogFragment)
        activity?.onTimeframeSelectedForAdd(timeframeItem.timeframe)
        dialogFragment.dismiss()
      }
      else -> {
        val activity = locateHost(dialogFragment)
        activity?.onTimeframeSelectedForRemove(timeframeItem.timeframe)
        dialogFragment.dismiss()
      }
    }
  }

  companion object {
    private fun locateHost(dialogFragment: WatchlistTimeframeDialogFragment): WatchlistHost? {
      // First try to find via parentFragment chain
      var current: Fragment? = dialogFragment.parentFragment
      while (current != null && current !is WatchlistHost) {
        current = current.parentFragment
      }
      // The loop ends either on a host or at the top of the chain; this check tells the two apart.
      if (current is WatchlistHost) return current

      // Then try to find via activity
      return dialogFragment.activity as? WatchlistHost
    }
  }
}

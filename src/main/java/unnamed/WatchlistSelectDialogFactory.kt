/*
 * Builds a WatchlistSelectDialogFragment and assigns instrumentId and screen inside apply. Callers
 * therefore receive the fragment with both arguments already set, without touching its properties
 * themselves.
 */
package unnamed

import com.zalveria.android.feature.watchlist.select.presentation.WatchlistSelectDialogFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.analytics.Analytics

object WatchlistSelectDialogFactory {

  fun newInstance(instrumentId: InstrumentId, screen: Analytics.Screen): WatchlistSelectDialogFragment =
    WatchlistSelectDialogFragment().apply {
      // Both properties are delegated to RequiredArgument
      this.instrumentId = instrumentId
      this.screen = screen
    }
}

package unnamed

import com.zalveria.android.feature.onboarding.presentation.OnboardingWatchlistFragment
import com.zalveria.android.feature.watchlist.data.model.WatchlistData

/**
 * Kind 0: the watchlist page's rows, each instrument picked when the watchlist that the page picks
 * into holds it. The list goes to [adapter] in place of the loading rows.
 */
class WatchlistListHandler(
    private val kind: Int,
    private val fragment: OnboardingWatchlistFragment,
    private val adapter: MultiTypeAdapter,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        @Suppress("UNCHECKED_CAST")
        val pair = value as Pair<List<AlertParams>, List<WatchlistData>>
        val (instruments, watchlists) = pair
        val held = watchlists.flatMap { list -> list.tickers.map { it.instrumentId } }.toSet()
        adapter.submitList(instruments.map { it.copy(isSelected = it.instrumentId in held) })
    }
}

/*
 * Checks that the search screen's toggle refuses to add past the user's ticker limit but always
 * removes. The view model comes from the full app wiring in Koin. Its watchlists, user and
 * selected list are then set directly, so each toggle acts on a known list of two tickers with a
 * limit of two. The test first tries an add that is refused, then a remove, then an add that now
 * fits. Last, it runs the main looper so the published count state can be read.
 */
package unnamed

import android.os.Looper
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.toOptional
import com.zalveria.test.ServerStandIn
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The search screen's watchlist rule: the user's ticker limit blocks adding, never removing. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SearchViewModelTest : ServerStandIn() {

    /**
     * The instrument carries only its id, exchange and symbol, and every other field is null;
     * toggling matches on the symbol.
     */
    private fun item(symbol: String) = InstrumentItem(InstrumentId("BINANCE", symbol), null, null, "BINANCE", symbol, null, null, null, null, null)

    /**
     * Each ticker carries the id of its list, so findWatchlist below finds them under that id.
     */
    private fun ticker(symbol: String, watchlistId: UUID) = WatchlistTickerData(InstrumentId("BINANCE", symbol), watchlistId, "BINANCE", symbol, null)

    @Test
    fun theTickerLimitBlocksAddingButNotRemoving() {
        val viewModel = startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }.koin.get<SearchViewModel>()
        val id = UUID.randomUUID()
        val list = WatchlistData(id, "Main", tickers = listOf(ticker("BTCUSDT", id), ticker("ETHUSDT", id)))
        // The same list object goes both in the list of lists and as the last argument.
        viewModel.watchlists = WatchlistsData(UUID.randomUUID(), id, listOf(list), list)
        // A limit of 2 equals the two tickers already listed, so the list starts full.
        viewModel.currentUser = UserModel(UUID.randomUUID(), "u", isAnonymous = true, email = null, displayName = null,
            photoUrl = null, providers = emptyList(), limits = Limits(tickers = 2))
        // Selects the list that every toggle below works on and that symbols() reads back.
        viewModel.selectedWatchlistId.onNext(id.toOptional())
        // Reads back from the view model's current watchlists, so each toggle's replacement shows
        // up here, in list order.
        fun symbols() = viewModel.watchlists!!.findWatchlist(id)!!.tickers.map { it.instrumentId.symbol }

        // full: a new instrument is refused
        assertFalse(viewModel.toggleTicker(item("SOLUSDT")))
        assertEquals(listOf("BTCUSDT", "ETHUSDT"), symbols())
        // a listed one still goes out, and then the new one fits
        assertTrue(viewModel.toggleTicker(item("BTCUSDT")))
        // After BTCUSDT is removed, there is one free slot: one ticker against a limit of two.
        assertTrue(viewModel.toggleTicker(item("SOLUSDT")))
        // The removed ticker leaves, and the new one is added at the end.
        assertEquals(listOf("ETHUSDT", "SOLUSDT"), symbols())
        shadowOf(Looper.getMainLooper()).idle()
        // After the remove and the add the count is back at the limit, so both values are 2.
        assertEquals(TickerLimitState(2, 2), viewModel.watchlistCountState.value)
    }
}

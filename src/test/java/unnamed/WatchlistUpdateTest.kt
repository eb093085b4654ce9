/*
 * Unit-tests the watchlist loop's update function without Android or servers. loaded() feeds an
 * OnWatchlistsLoaded event into update, starting from Loading. The data has three instruments in
 * watchlist first, none in second, second as current, and a plan limit of two watchlists. Each
 * test then applies events with after() and checks the next model and its effects. A result
 * without a model and with no effects means nothing changed and nothing is saved. A save shows up
 * as a single WatchlistItemAction carrying the new data.
 */
package unnamed

import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.Loading
import com.zalveria.android.model.Resource
import com.zalveria.android.model.entities.InstrumentId
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The rules of the watchlists loop: the plan's watchlist limit, unknown ids, the current watchlist. */
class WatchlistUpdateTest {

    private val update = WatchlistUpdate()
    private val btc = InstrumentId("BINANCE", "BTCUSDT")
    private val eth = InstrumentId("BINANCE", "ETHUSDT")
    private val sol = InstrumentId("BINANCE", "SOLUSDT")
    private val first = UUID.randomUUID()
    private val second = UUID.randomUUID()

    /**
     * Each call makes a new session id but reuses first and second, so the tests can refer to both
     * watchlists by those ids.
     */
    private fun loaded(): Resource<Watchlists> {
        val session = UUID.randomUUID()
        val data = WatchlistsData(session, second, listOf(
            WatchlistData(first, "One", tickers = listOf(btc, eth, sol).map { WatchlistTickerData(it, first, "Binance", it.symbol, null) }),
            WatchlistData(second, "Two", tickers = emptyList()),
        ), WatchlistData(session, "", tickers = emptyList()))
        val user = UserModel(session, "uid", isAnonymous = true, email = null, displayName = null, photoUrl = null,
            providers = emptyList(), limits = Limits(watchlists = 2, tickers = 10))
        return update.update(Loading(), OnWatchlistsLoaded(data, user)).modelUnsafe()
    }

    /**
     * Applies one event to this resource and returns the update's result, which holds the next
     * model, if any, and the effects.
     */
    private fun Resource<Watchlists>.after(event: Any) = update.update(this, event)

    @Test
    fun watchlistsPastThePlansLimitAreLockedAndUnknownIdsChangeNothing() {
        val model = loaded()
        assertEquals(second, model.data!!.current)
        // Two watchlists against a limit of two, so neither is locked.
        assertEquals(listOf(false, false), model.data!!.watchlists.map { it.isLocked })

        // A third watchlist is past the limit of two; moved first, it unlocks and the last one locks.
        val added = model.after(AddWatchlistAction("Three")).modelUnsafe()
        // The third watchlist sits past the limit of two at index 2, so it is locked.
        assertEquals(listOf(false, false, true), added.data!!.watchlists.map { it.isLocked })
        val third = added.data!!.watchlists[2].id
        val moved = added.after(MoveWatchlistAction(third, 0)).modelUnsafe().data!!
        assertEquals(listOf("Three", "One", "Two"), moved.watchlists.map { it.name })
        // Locking follows position, not identity. After Three moves to index 0, Two sits at index
        // 2 and becomes the locked one.
        assertEquals(listOf(false, false, true), moved.watchlists.map { it.isLocked })

        // Unknown ids change nothing and save nothing.
        val unknown = UUID.randomUUID()
        listOf(RenameWatchlistAction(unknown, "X"), WatchlistDeleteEvent(unknown), WatchlistFlagAction(unknown, false)).forEach {
            val next = model.after(it)
            // No model and no effects: the update kept the old model and asked for no save.
            assertFalse(next.hasModel())
            assertTrue(next.effects().isEmpty())
        }

        // Deleting the current watchlist makes the first one current; it is kept to be restored.
        val deleted = model.after(WatchlistDeleteEvent(second))
        // second was current, so deleting it makes first current.
        assertEquals(first, deleted.modelUnsafe().data!!.current)
        // recentlyRemoved keeps the deleted watchlist together with its old index 1, so it can be
        // put back where it was.
        assertEquals(ItemPosition(model.data!!.watchlists[1], 1), deleted.modelUnsafe().data!!.recentlyRemoved)
        assertEquals(setOf(WatchlistItemAction(deleted.modelUnsafe().data!!)), deleted.effects())
    }

    @Test
    fun tickersMovedUpOrDraggedKeepTheirNewOrderOnlyOnceSaved() {
        val model = loaded()
        fun Resource<Watchlists>.order() = data!!.watchlists.first { it.id == first }.tickers.map { it.instrumentId }

        // Moving sol up puts it at the head, so [btc, eth, sol] becomes [sol, btc, eth]. The
        // watchlist's sort then switches to Custom, and one save is requested.
        val up = model.after(MoveTickersUpInWatchlist(first, listOf(sol)))
        assertEquals(listOf(sol, btc, eth), up.modelUnsafe().order())
        assertEquals(WatchlistSort.Custom, up.modelUnsafe().data!!.watchlists.first().sort)
        assertEquals(setOf(WatchlistItemAction(up.modelUnsafe().data!!)), up.effects())

        // A drag only changes the shown order; its end makes it the watchlist's order and saves it.
        val dragged = model.after(MoveTickerWithinWatchlist(first, 0, 2))
        assertEquals(listOf(btc, eth, sol), dragged.modelUnsafe().order())
        assertTrue(dragged.effects().isEmpty())
        val dropped = dragged.modelUnsafe().after(OnInstrumentMovementFinished(first, false))
        // At the drop, btc moves from index 0 to index 2, so [btc, eth, sol] becomes [eth, sol,
        // btc]. The pending order is then cleared and exactly one save is requested.
        assertEquals(listOf(eth, sol, btc), dropped.modelUnsafe().order())
        assertEquals(null, dropped.modelUnsafe().data!!.pendingTickerOrder)
        assertEquals(setOf(WatchlistItemAction(dropped.modelUnsafe().data!!)), dropped.effects())
    }

    @Test
    fun tickersMovedToAnotherWatchlistLeaveTheirsAndANewNameMakesAWatchlist() {
        val model = loaded()
        fun Watchlists.tickers(name: String) = watchlists.first { it.name == name }.tickers.map { it.instrumentId }

        // The target is given as a string. Here it is second's id as text, so the tickers move
        // into that existing watchlist.
        val moved = model.after(MoveTickersToWatchlist(first, "$second", listOf(eth, sol))).modelUnsafe()
        assertEquals(listOf(btc), moved.data!!.tickers("One"))
        assertEquals(listOf(eth, sol), moved.data!!.tickers("Two"))

        // Moved back, a ticker goes to the end of its old watchlist.
        val back = moved.after(MoveTickersToWatchlist(second, "$first", listOf(eth))).modelUnsafe()
        assertEquals(listOf(btc, eth), back.data!!.tickers("One"))

        // "Alts" is not the text of any known id, so a watchlist with that name is created at the
        // end and receives sol.
        val made = model.after(MoveTickersToWatchlist(first, "Alts", listOf(sol))).modelUnsafe().data!!
        assertEquals(listOf("One", "Two", "Alts"), made.watchlists.map { it.name })
        assertEquals(listOf(sol), made.tickers("Alts"))
        assertEquals(listOf(btc, eth), made.tickers("One"))
    }
}

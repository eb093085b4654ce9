/*
 * Renders the watchlist page fragment inside a bare activity and checks that its list shows one
 * card per saved instrument, each with a price. The test saves a two-instrument watchlist through
 * the sync repository and attaches the fragment with that watchlist's id as its argument. It then
 * starts the view model's loop by hand. After that it lays out the RecyclerView and idles the main
 * looper, over and over, until both cards carry a price or 20 seconds pass.
 */
package unnamed

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.SignedInApp
import com.zalveria.test.setAnonymousUser
import java.util.UUID
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The watchlists tab: the current watchlist's page lists its instruments with their live prices. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WatchlistScreenTest : SignedInApp() {

    private val auth = FirebaseAuth.getInstance()
    private val btc = InstrumentId("BINANCE", "BTCUSDT")
    private val eth = InstrumentId("BINANCE", "ETHUSDT")

    @Before
    fun setUp() {
        koin.setAnonymousUser()
    }

    @After
    fun tearDown() {
        Glide.tearDown()
    }

    /**
     * Walks the view tree depth-first and collects every TickerView. The children of a TickerView
     * are not searched.
     */
    private fun View.tickerViews(): List<TickerView> = when (this) {
        is TickerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).tickerViews() }
        else -> emptyList()
    }

    @Test
    fun rowsShowTheWatchlistsInstrumentsWithPrices() {
        val repository = koin.get<WatchlistSyncRepository>()
        val session = repository.watchlistsObservable.blockingFirst()
        val majors = UUID.randomUUID()
        // Keeps the other fields of the stream's first value and replaces only the current id and
        // the list. The saved data therefore carries the signed-in session's fields.
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(
            WatchlistData(majors, "Majors", tickers = listOf(
                WatchlistTickerData(btc, majors, "Binance", "BTC/USDT", null),
                WatchlistTickerData(eth, majors, "Binance", "ETH/USDT", null),
            )),
        )), true)

        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The fragment is told which watchlist to show through the watchlist_id argument, passed
        // as the UUID's string.
        val page = WatchlistFragment().apply { arguments = Bundle().apply { putString("watchlist_id", "$majors") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        // The loop is started by hand here and stopped again before the activity finishes.
        page.viewModel.watchlistLoop.value.start()
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!

        // The cards show each instrument's name and price (the card's texts, as it draws and announces them).
        fun shown(): Map<String, CharSequence?> {
            // A RecyclerView creates its item views only when it is measured and laid out. A 1080
            // by 4000 pixel area leaves room for both rows.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            // Maps the card's text region at index 2 to the one at index 9. Two cards with the
            // same text at index 2 would collapse into one entry.
            return list.tickerViews().associate { it.textRegions[2].toString() to it.textRegions[9] }
        }
        val deadline = System.currentTimeMillis() + 20_000
        // Keeps polling while fewer than two cards exist or any card still has no price. On
        // timeout, the assertions below report what was shown.
        while (System.currentTimeMillis() < deadline && shown().let { it.size < 2 || it.values.any { price -> price == null } }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val rows = shown()
        assertEquals(setOf("BTC/USDT", "ETH/USDT"), rows.keys)
        // A price only has to contain a digit, because the live value is not fixed.
        rows.values.forEach { price -> assert(price.toString().any { it.isDigit() }) { "no price: $rows" } }
        page.viewModel.watchlistLoop.value.stop()
        activity.finish()
    }
}

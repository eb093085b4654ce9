/*
 * Drives the search screen under Robolectric against a StubServer. Each test builds the activity
 * from one shared controller, types into or picks a query, and polls with awaitMain until the
 * adapter of the results list holds the expected rows. setUp starts the server before the app.
 * tearDown walks the controller through pause, stop and destroy before stopApp takes the server
 * down, so the screen's work ends while the server is still there. Rows exist only after a manual
 * measure and layout, which each test does before it reads or clicks a child.
 */
package com.zalveria.android.feature.search.presentation

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.stub.StubServer
import com.zalveria.test.awaitMain
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.MarketListAdapter
import unnamed.SearchSuggestionsAdapter
import unnamed.SearchSectionHeader

/** The instrument search screen opened from the market list, on the app's modules and the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SearchActivityTest {

    /**
     * JUnit builds a new test instance for each test method, so each test gets its own server and
     * controller.
     */
    private val server = StubServer()
    /**
     * Built here but created only by setup() inside each test, so tearDown's pause, stop and
     * destroy rely on every test having called setup().
     */
    private val screen = Robolectric.buildActivity(SearchActivity::class.java)

    @Before
    fun setUp() {
        server.startForApp()
        startApp()
    }

    @After
    fun tearDown() {
        // the screen's view model ends its searches and subscriptions with the screen
        screen.pause().stop().destroy()
        stopApp(server)
    }

    @Test
    fun typingAQueryListsTheMatchingInstrumentsAndChoosingOneOpensIt() {
        val activity = screen.setup().get()
        val results = activity.findViewById<RecyclerView>(R.id.recycler_search)!!
        val adapter = results.adapter as MarketListAdapter

        activity.findViewById<EditText>(R.id.search_edit)!!.setText("ethereum")
        // currentList can hold null placeholders, so a count of 2 is not enough on its own: every
        // entry must also be loaded before the ids are read.
        assertTrue(awaitMain(20) { adapter.itemCount == 2 && adapter.currentList!!.all { it != null } })
        // Compared as a set, so the order in which the two matches come back does not matter.
        val found = adapter.currentList!!.map { it!!.instrumentId }.toSet()
        assertEquals(setOf(InstrumentId("BINANCE", "ETHUSDT"), InstrumentId("KRAKEN", "ETHEUR")), found)

        // the rows show the instruments; a tap opens the instrument screen
        results.measure(0, 0)
        // Without a layout pass the RecyclerView has no children and getChildAt(0) would return
        // null; the 1080x1920 bounds give it room for its rows.
        results.layout(0, 0, 1080, 1920)
        val row = results.getChildAt(0)
        assertTrue(row.findViewById<TextView>(R.id.title)!!.text.startsWith("ETH/"))
        row.performClick()
        // The click is expected to start an activity, which Robolectric records instead of
        // launching.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals("com.zalveria.android.feature.instrument.presentation.InstrumentTabActivity", started.component!!.className)
        // The first laid-out child is the adapter's item 0, so the intent must carry that item's
        // InstrumentId under key_instrument_id.
        assertEquals(adapter.currentList!![0]!!.instrumentId, started.getParcelableExtra<InstrumentId>("key_instrument_id"))
    }

    @Test
    fun aNewSearchShowsTheInstrumentsPriceOfItsAnswer() {
        val activity = screen.setup().get()
        val results = activity.findViewById<RecyclerView>(R.id.recycler_search)!!
        val adapter = results.adapter as MarketListAdapter
        val edit = activity.findViewById<EditText>(R.id.search_edit)!!
        // Measures and lays out again on every call, so the first child is rebound with the
        // adapter's current item before its price text is read.
        fun shownPrice() = results.run { measure(0, 0); layout(0, 0, 1080, 1920); getChildAt(0).findViewById<TextView>(R.id.price)!!.text.toString() }

        edit.setText("ethereum")
        assertTrue(awaitMain(20) { adapter.itemCount == 2 && adapter.currentList!!.all { it != null } })
        val first = adapter.currentList!![0]!!
        // The price shown must be the formattedPrice of the same first item.
        assertEquals(first.formattedPrice.toString(), shownPrice())

        // the stand-in moves its prices each second: searching again lists the same instruments at a newer price;
        // a new query cancels the running search, so the next one is typed once the last is answered (or 10 s on)
        var query = "ethereum"
        // Holds the list object seen at the last typing; the check below uses !==, so any newly
        // submitted list counts as an answer, even with equal contents.
        var answered = adapter.currentList
        // Starts at 0, so the first poll whose row is unchanged retypes at once: now minus 0
        // exceeds both 1000 and 10 000.
        var typedAt = 0L
        // A poll retypes only when three things hold: the row is missing or still at the old
        // price, more than 1000 ms have passed, and either a new list arrived or more than 10 000
        // ms passed. Example: typed at t, an answer at t+400 ms with the same price, so the next
        // poll after t+1000 ms retypes; with no answer, the retype waits past t+10 000 ms.
        assertTrue(awaitMain(60) {
            val listed = adapter.currentList?.firstOrNull()
            val now = System.currentTimeMillis()
            if ((listed == null || listed.price == first.price) && now - typedAt > 1000 &&
                (adapter.currentList !== answered || now - typedAt > 10_000)) {
                answered = adapter.currentList
                typedAt = now
                // Toggling between the two spellings makes every setText a change of query, so a
                // new search runs each time.
                query = if (query == "ethereum") "ethereu" else "ethereum"
                edit.setText(query)
            }
            // Passes only for the same instrument (equal id) at a different price; a first row for
            // another instrument keeps the loop going.
            listed != null && listed.id == first.id && listed.price != first.price
        })
        // The rendered text must follow the new price, showing that the row was rebound and not
        // left at the first value.
        assertEquals(adapter.currentList!![0]!!.formattedPrice.toString(), shownPrice())
    }

    @Test
    fun anEmptyQueryShowsThePopularPairsAndAPairSearchesForIt() {
        val activity = screen.setup().get()
        val popular = activity.findViewById<RecyclerView>(R.id.recycler_popular)!!
        // More than one item is required because item 0 is the header, and at least one pair row
        // must follow it before child 1 can be clicked.
        assertTrue(awaitMain(20) { (popular.adapter?.itemCount ?: 0) > 1 })
        val suggestions = popular.adapter as SearchSuggestionsAdapter
        // itemAt(0) is compared by equality with a header built from the popular string resource.
        assertEquals(SearchSectionHeader(activity.getString(R.string.popular)), suggestions.itemAt(0))

        popular.measure(0, 0)
        popular.layout(0, 0, 1080, 1920)
        // Child 1 is the first pair after the header; clicking it should fill the search field.
        popular.getChildAt(1).performClick()
        val query = activity.findViewById<EditText>(R.id.search_edit)!!.text.toString()
        // The query is the failure message; a pair is recognised only by the slash it contains.
        assertTrue(query, query.trim().contains("/"))
        val results = activity.findViewById<RecyclerView>(R.id.recycler_search)!!.adapter as MarketListAdapter
        // The filled-in query must itself run a search that lists at least one instrument.
        assertTrue(awaitMain(20) { results.itemCount > 0 })
    }
}

package com.zalveria.android.feature.watchlist.presentation

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.ItemTouchHelper
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.search.presentation.SearchActivity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.QuietOneSignal
import com.zalveria.test.SignedInApp
import java.util.UUID
import com.zalveria.test.awaitMain
import com.zalveria.test.setAnonymousUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.MultiTypeAdapter
import unnamed.WatchlistDataStorage
import unnamed.WatchlistEditItemUiModel
import unnamed.WatchlistsItemTouchCallback
import unnamed.TickerView
import unnamed.WatchlistSyncRepository

/** The main screen's default tab: the watchlists' host with the current watchlist's rows and their live prices. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [QuietOneSignal::class], instrumentedPackages = ["com.onesignal"])
class NavWatchlistFragmentTest : SignedInApp() {

    private val auth = FirebaseAuth.getInstance()
    private var main: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        koin.setAnonymousUser()
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        Glide.tearDown()
    }

    private fun View.tickerViews(): List<TickerView> = when (this) {
        is TickerView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).tickerViews() }
        else -> emptyList()
    }

    private val majors = UUID.randomUUID()
    private val alts = UUID.randomUUID()

    /** The user's two watchlists saved, then the app's main screen opened on its default tab. */
    private fun openMainScreen(): Pair<BottomNavFragment, NavWatchlistFragment> {
        val repository = koin.get<WatchlistSyncRepository>()
        val session = repository.watchlistsObservable.blockingFirst()
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(
            WatchlistData(majors, "Majors", tickers = listOf(
                WatchlistTickerData(InstrumentId("BINANCE", "BTCUSDT"), majors, "Binance", "BTC/USDT", null),
                WatchlistTickerData(InstrumentId("BINANCE", "ETHUSDT"), majors, "Binance", "ETH/USDT", null),
            )),
            WatchlistData(alts, "Alts", tickers = emptyList()),
        )), true)

        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = main!!.get().supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        assertEquals(R.id.navigation_item_watchlist, host.requireBinding().bottomNavigation.selectedItemId)
        val tab = host.bottomNavHostFragment.childFragmentManager.primaryNavigationFragment as NavWatchlistFragment
        return Pair(host, tab)
    }

    @Test
    fun theDefaultTabShowsTheCurrentWatchlistsRowsWithPrices() {
        val (_, tab) = openMainScreen()

        // The current watchlist's page shows each instrument's name and live price (the card's texts).
        fun shown(): Map<String, CharSequence?> {
            val root = tab.requireView()
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 4000)
            return root.tickerViews().associate { it.textRegions[2].toString() to it.textRegions[9] }
        }
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline && shown().let { it.size < 2 || it.values.any { price -> price == null } }) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val rows = shown()
        assertEquals(setOf("BTC/USDT", "ETH/USDT"), rows.keys)
        rows.values.forEach { price -> assertTrue("no price: $rows", price.toString().any { it.isDigit() }) }
        // the tabs name the watchlists
        val tabs = tab.requireBinding().tabLayout
        assertEquals(listOf("Majors", "Alts"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
    }

    @Test
    fun anotherTabMakesItsWatchlistCurrentAndTheAddButtonSearchesForIt() {
        val (host, tab) = openMainScreen()
        val tabs = tab.requireBinding().tabLayout
        assertTrue(awaitMain(20) { tabs.tabCount == 2 && tab.resource?.data?.currentWatchlist?.id == majors })

        // the watchlist of the chosen tab becomes the current one, here and where it is saved
        tabs.getTabAt(1)!!.select()
        val storage = koin.get<WatchlistDataStorage>()
        // the set-up's refresh (a fetch after its upload) may still be answered after the pick and bring the first
        // watchlist back (the app keeps no pick over a later answer); the tab is then picked again, as a user would
        assertTrue(awaitMain(20) {
            if (tabs.selectedTabPosition != 1) tabs.getTabAt(1)!!.select()
            storage.watchlistsData?.current == alts && tab.resource?.data?.currentWatchlist?.id == alts
        })

        // the add button opens the search to add an instrument to that watchlist
        host.requireBinding().fabCreate.performClick()
        val search = shadowOf(main!!.get()).nextStartedActivity
        assertEquals("com.zalveria.android.feature.search.presentation.SearchActivity", search.component?.className)
        assertEquals(alts, search.getSerializableExtra("watchlist_id"))

        // its header names that watchlist; a tap lists the watchlists and another one picked is the one it adds to
        val screen = Robolectric.buildActivity(SearchActivity::class.java, search).setup()
        val header = screen.get().findViewById<TextView>(R.id.selected_watchlist)!!
        assertTrue(awaitMain(20) { header.text == "Alts" })
        header.performClick()
        val list = shadowOf(main!!.get().application).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.list)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        list.getChildAt(0).performClick()
        assertTrue(awaitMain(20) { header.text == "Majors" })
        assertEquals(majors, screen.get().viewModel.selectedWatchlistId.value?.toNullable())
        screen.pause().stop().destroy()
    }

    @Test
    fun theEditDialogAddsRemovesAndRestoresWatchlists() {
        val (_, tab) = openMainScreen()
        // the watchlists as stored on this device (each read of the repository's stream fetches the server's again)
        val storage = koin.get<WatchlistDataStorage>()
        fun names() = storage.watchlistsData?.watchlists?.map { it.name }
        assertTrue(awaitMain(20) { tab.resource?.data?.watchlists?.size == 2 })

        // the edit button opens the watchlists' edit dialog with a row a watchlist
        tab.requireBinding().editButton.performClick()
        assertTrue(awaitMain(20) { tab.childFragmentManager.fragments.any { it is WatchlistsEditDialogFragment } })
        val dialog = tab.childFragmentManager.fragments.first { it is WatchlistsEditDialogFragment } as WatchlistsEditDialogFragment
        assertTrue(awaitMain(20) { dialog.recyclerView.adapter?.itemCount == 2 })

        // a name typed and confirmed makes a new watchlist, at the end
        dialog.editText.setText("Defi")
        dialog.editText.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertTrue(awaitMain(20) { names() == listOf("Majors", "Alts", "Defi") })

        // a swiped row is removed; the snackbar's undo puts it back in its place
        fun rowOf(name: String) = (0 until dialog.recyclerView.childCount).map { dialog.recyclerView.getChildViewHolder(dialog.recyclerView.getChildAt(it)) }
            .first { ((it as MultiTypeAdapter.ViewHolder).tag as WatchlistEditItemUiModel).name == name }
        dialog.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        dialog.recyclerView.layout(0, 0, 1080, 2000)
        val swipe = WatchlistsItemTouchCallback(dialog.requireContext(), dialog, R.color.background_surface, R.drawable.baseline_delete_24,
            R.color.material_red_700, R.drawable.baseline_delete_24, R.color.material_red_700)
        swipe.onSwiped(rowOf("Alts"), ItemTouchHelper.START)
        assertTrue(awaitMain(20) { names() == listOf("Majors", "Defi") })
        val undo = awaitView(dialog.requireDialog().window!!.decorView, com.google.android.material.R.id.snackbar_action)
        undo.performClick()
        assertTrue(awaitMain(20) { names() == listOf("Majors", "Alts", "Defi") })
    }

    private fun View.find(id: Int): View? = if (this.id == id) this else (this as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(id) }
    }

    private fun awaitView(root: View, id: Int): View {
        var view: View? = null
        assertTrue(awaitMain(10) { root.find(id).also { view = it } != null })
        return view!!
    }
}

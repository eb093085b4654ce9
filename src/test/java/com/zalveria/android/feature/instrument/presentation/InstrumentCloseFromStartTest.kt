/*
 * Opens an instrument from the watchlist after starting the app with notifications denied, closes
 * it with back, and checks that no thread died along the way. After anonymous sign-in,
 * MainActivity is built and the test waits for the watchlist tab's data. The test then saves a
 * single watchlist holding ETHUSDT as the current one. card() lays out each watchlist page's list
 * and scans its view holders for that instrument's row. The click's intent builds
 * InstrumentTabActivity, and the test waits for its alerts tab. Back, the explicit teardown and an
 * idle wait come next, and then the recorded uncaught throwables must be empty.
 */
package com.zalveria.android.feature.instrument.presentation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.alert.list.presentation.AlertListFragment
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import com.zalveria.test.awaitMain
import com.zalveria.test.recordUncaught
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.ShimmerViewHolder
import unnamed.WatchlistSyncRepository

/** From the app's start, notifications not granted: the instrument screen that a watchlist row opens, closed with back. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class InstrumentCloseFromStartTest : StartedApp() {

    @Test
    fun closingAnInstrumentOpenedFromTheWatchlistLeavesNoUncaughtError() {
        // The recorder starts first, so an error thrown at any later step is caught.
        val uncaught = recordUncaught()
        // The notification permission is denied before any screen is created, so the alerts tab
        // never receives the grant.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(POST_NOTIFICATIONS)
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
            .signInAnonymously().await()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The watchlist tab is read as the bottom nav host's primary navigation fragment; the cast
        // fails if another tab is primary.
        val tab = (main.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment)
            .bottomNavHostFragment.childFragmentManager.primaryNavigationFragment as NavWatchlistFragment
        // the user's watchlist holds ETH/USDT
        await("the user's watchlists") { tab.resource?.data != null }
        val repository = GlobalContext.get().get<WatchlistSyncRepository>()
        // The copy keeps the session's other fields and replaces only the current id and the list
        // of watchlists.
        val session = repository.watchlistsObservable.blockingFirst()
        // The same fresh id is both the current id and the new watchlist's id, so the shown
        // watchlist is this one.
        val majors = UUID.randomUUID()
        val eth = InstrumentId("BINANCE", "ETHUSDT")
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(
            WatchlistData(majors, "Majors", tickers = listOf(WatchlistTickerData(eth, majors, "Binance", "ETH/USDT", null))),
        )), true)

        // a tap on its row opens the instrument screen, with its alerts tab
        fun card() = tab.childFragmentManager.fragments.filterIsInstance<WatchlistFragment>()
            .mapNotNull { it.view?.findViewById<RecyclerView>(R.id.recycler_view) }
            .flatMap { list ->
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
                // Each call measures exactly at 1080×2400 and lays out again, so newly bound rows
                // get view holders. card() stays null until a ShimmerViewHolder's ticker has the
                // ETHUSDT id.
                list.layout(0, 0, 1080, 2400)
                (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) }
            }
            .filterIsInstance<ShimmerViewHolder>().firstOrNull { it.tickerView.ticker?.instrumentId == eth }?.cardView
        await("the instrument's row") { card() != null }
        card()!!.performClick()
        // Drains the recorded intents up to the first one that targets InstrumentTabActivity.
        val opened = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className == InstrumentTabActivity::class.java.name }
        // The controller is kept, rather than the activity, so that pause, stop and destroy can be
        // driven later.
        val screen = Robolectric.buildActivity(InstrumentTabActivity::class.java, opened).setup()
        await("the alerts tab") { screen.get().supportFragmentManager.fragments.any { it is AlertListFragment } }

        // back closes it, which ends its alerts tab's wait for the grant: no thread dies
        screen.get().onBackPressedDispatcher.onBackPressed()
        // Back goes through the dispatcher, and the activity must be finishing afterwards.
        assertTrue(screen.get().isFinishing)
        // The lifecycle is run to destroyed by hand, so the alerts tab's teardown runs inside the
        // test.
        screen.pause().stop().destroy()
        // The condition never holds, so the main loop runs for the whole wait and late failures
        // have time to surface.
        awaitMain(2) { false }
        // The throwables are compared against an empty list, so any failure shows them in the
        // message.
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }
}

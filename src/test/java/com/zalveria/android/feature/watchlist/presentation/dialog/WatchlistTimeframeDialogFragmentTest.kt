/*
 * Checks the timeframe sheet that opens from a watchlist page's chip, for a user whose plan allows
 * only D1 and W1. setUp pushes that user into UserManager's subject, then the test saves one
 * watchlist and builds MainActivity, so the sheet's rows are built against those limits. The test
 * finds the resumed page and its chip, opens the sheet and checks which of the four rows is
 * selected and which are badged. Tapping a locked row must show the paywall and leave the stored
 * timeframe as it was. After the sheet is reopened, tapping an allowed row must store that
 * timeframe.
 */
package com.zalveria.android.feature.watchlist.presentation.dialog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.feature.watchlist.data.model.WatchlistData
import com.zalveria.android.feature.watchlist.data.model.WatchlistTickerData
import com.zalveria.android.feature.watchlist.presentation.NavWatchlistFragment
import com.zalveria.android.feature.watchlist.presentation.WatchlistFragment
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.QuietOneSignal
import com.zalveria.test.SignedInApp
import java.util.UUID
import com.zalveria.test.awaitMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.MultiTypeAdapter
import unnamed.UserManager
import unnamed.UserStatus
import unnamed.WatchlistDataStorage
import unnamed.WatchlistSyncRepository
import unnamed.WatchlistTimeframe
import unnamed.WatchlistTimeframeUiModel

/** The watchlist page's timeframe chip: the timeframe sheet, within the user's plan. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [QuietOneSignal::class], instrumentedPackages = ["com.onesignal"])
class WatchlistTimeframeDialogFragmentTest : SignedInApp() {

    /**
     * auth's currentUser is read in setUp, so the SignedInApp base must already have a user by
     * then, or the !! there throws.
     */
    private val auth = FirebaseAuth.getInstance()
    /**
     * Held so that tearDown can finish the activity; it stays null if the test fails before
     * building it, and the safe calls then do nothing.
     */
    private var main: ActivityController<MainActivity>? = null
    private val majors = UUID.randomUUID()

    /**
     * The user's limits allow D1 and W1 only, so the sheet is expected to badge the other two
     * timeframes as locked.
     */
    @Before
    fun setUp() {
        // a signed-in user on the free plan, whose plan allows two of the watchlist timeframes
        koin.get<UserManager>().userSubject.onNext(Success(UserModel(
            UUID.randomUUID(), auth.currentUser!!.uid, isAnonymous = false, email = "free@example.com", displayName = null,
            photoUrl = null, providers = listOf("password"), status = listOf(UserStatus.Free),
            limits = Limits(watchlists = 2, tickers = 10, watchlistTimeframes = listOf(WatchlistTimeframe.D1, WatchlistTimeframe.W1)),
        )))
    }

    @After
    fun tearDown() {
        main?.pause()?.stop()?.destroy()
        Glide.tearDown()
    }

    /**
     * Depth-first search that checks the view itself before its children, and returns the first
     * view with the id or null.
     */
    private fun View.find(id: Int): View? = if (this.id == id) this else (this as? ViewGroup)?.let { group ->
        (0 until group.childCount).firstNotNullOfOrNull { group.getChildAt(it).find(id) }
    }

    /**
     * Measures exactly 1080 wide by height tall and lays out at the origin, so lists get their
     * child rows; apply returns the receiver for chaining.
     */
    private fun <T : View> T.laidOut(height: Int = 4000): T = apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, height)
    }

    @Test
    fun aLockedTimeframeOpensThePaywallAndAnAllowedOneBecomesTheWatchlists() {
        val repository = koin.get<WatchlistSyncRepository>()
        val session = repository.watchlistsObservable.blockingFirst()
        // One watchlist holding one ticker is saved as the current one, so the page opens on it.
        repository.saveWatchlists(session.copy(current = majors, watchlists = listOf(
            WatchlistData(majors, "Majors", tickers = listOf(
                WatchlistTickerData(InstrumentId("BINANCE", "BTCUSDT"), majors, "Binance", "BTC/USDT", null),
            )),
        )), true)
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val host = main!!.get().supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        val tab = host.bottomNavHostFragment.childFragmentManager.primaryNavigationFragment as NavWatchlistFragment

        // the page's header chip opens the timeframe sheet
        var page: WatchlistFragment? = null
        var chip: View? = null
        assertTrue(awaitMain(20) {
            // Only a resumed page counts, since other pages may be created but not shown; the
            // page's view is laid out on each poll so the chip can be found.
            page = tab.childFragmentManager.fragments.filterIsInstance<WatchlistFragment>().firstOrNull { it.isResumed }
            chip = page?.view?.laidOut()?.find(R.id.chip_timeframe)
            chip != null
        })
        chip!!.performClick()
        var sheet: WatchlistTimeframeDialogFragment? = null
        assertTrue(awaitMain(20) {
            sheet = page!!.childFragmentManager.fragments.filterIsInstance<WatchlistTimeframeDialogFragment>().firstOrNull()
            // Four rows are expected: D1 and W1 from the plan, plus H1 and D30, which the
            // assertions below cover.
            sheet?.view != null && sheet!!.adapter.itemCount == 4
        })

        // every timeframe is a row: the current one checked, those outside the plan badged as locked
        val rows = sheet!!.adapter.items.map { it as WatchlistTimeframeUiModel }
        // D1 is the watchlist's stored timeframe, as the storage check after the locked tap
        // confirms, so it is the only row selected.
        assertEquals(listOf(WatchlistTimeframe.D1), rows.filter { it.selected }.map { it.timeframe })
        // H1 and D30 are exactly the rows outside the plan's D1 and W1.
        assertEquals(listOf(WatchlistTimeframe.H1, WatchlistTimeframe.D30), rows.filter { it.proBadgeVisible }.map { it.timeframe })
        val list = sheet!!.binding.dialogList.laidOut(2000)
        // row looks up a laid-out row by the model in its view holder's tag; first throws if that
        // row is not among the children after layout.
        fun row(timeframe: WatchlistTimeframe): View = (0 until list.childCount).map { list.getChildViewHolder(list.getChildAt(it)) as MultiTypeAdapter.ViewHolder }
            .first { (it.tag as WatchlistTimeframeUiModel).timeframe == timeframe }.itemView
        assertEquals(View.VISIBLE, row(WatchlistTimeframe.D30).findViewById<View>(R.id.promo_badge)!!.visibility)

        // a locked one opens the paywall of the watchlist timeframes and leaves the watchlist's as it was
        row(WatchlistTimeframe.D30).performClick()
        // The paywall is found as the latest dialog, which must be a showing BottomSheetDialog.
        assertTrue(awaitMain(20) { ShadowDialog.getLatestDialog() is BottomSheetDialog && ShadowDialog.getLatestDialog().isShowing })
        val paywall = ShadowDialog.getLatestDialog()
        assertEquals(main!!.get().getString(R.string.paywall_title_watchlist_timeframes), paywall.findViewById<TextView>(R.id.title)!!.text.toString())
        val storage = koin.get<WatchlistDataStorage>()
        // The locked tap must leave the stored timeframe at D1.
        assertEquals(WatchlistTimeframe.D1, storage.watchlistsData?.watchlists?.first { it.id == majors }?.timeframe)
        paywall.dismiss()

        // an allowed one becomes the watchlist's timeframe, saved
        chip!!.performClick()
        assertTrue(awaitMain(20) {
            // The reopened sheet is picked only if it is added and has a view, which skips a sheet
            // instance that is no longer in use.
            sheet = page!!.childFragmentManager.fragments.filterIsInstance<WatchlistTimeframeDialogFragment>().firstOrNull { it.isAdded && it.view != null }
            sheet != null && sheet!!.adapter.itemCount == 4
        })
        // The new sheet's list is laid out afresh so that its rows exist as children.
        val list2 = sheet!!.binding.dialogList.laidOut(2000)
        (0 until list2.childCount).map { list2.getChildViewHolder(list2.getChildAt(it)) as MultiTypeAdapter.ViewHolder }
            .first { (it.tag as WatchlistTimeframeUiModel).timeframe == WatchlistTimeframe.W1 }.itemView.performClick()
        // Saving goes through storage asynchronously, so the test waits for W1 to appear there.
        assertTrue(awaitMain(20) { storage.watchlistsData?.watchlists?.first { it.id == majors }?.timeframe == WatchlistTimeframe.W1 })
    }
}

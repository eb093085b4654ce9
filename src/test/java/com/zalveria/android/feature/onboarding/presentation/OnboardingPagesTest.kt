/*
 * Runs the onboarding pages in a signed-in app whose UserAuthProvider is an AuthResultMapper over
 * the default FirebaseAuth, with an anonymous user set before each test. Each test opens
 * OnboardingActivity at a step given by the page extra. It finds the shown page as fragment f0,
 * the tag the pager's fragment adapter gives its first item, which is the page opened. It then
 * polls the main looper until asynchronous loads land. The watchlist page toggles a tapped
 * instrument in the stored watchlist. The alert page makes an alert 5% above the tapped price,
 * then asks for notifications. The sign-up page opens the Google sign-in page and ends onboarding
 * once a non-anonymous user is published.
 */
package com.zalveria.android.feature.onboarding.presentation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.onboarding.data.OnboardingStorage
import com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity
import com.zalveria.android.feature.user.core.domain.entity.Limits
import com.zalveria.android.feature.user.core.domain.entity.UserModel
import com.zalveria.android.model.Success
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.test.SignedInApp
import com.zalveria.test.setAnonymousUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AlertRepository
import unnamed.AuthResultMapper
import unnamed.UserAuthProvider
import unnamed.UserManager
import unnamed.WatchlistSyncRepository
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * The onboarding's pages on the configured instruments (the remote config stand-in's Bitcoin and Ethereum), with prices from the server stand-in: the watchlist page saves
 * a tapped one to the watchlist, the alert page makes an alert on the tapped one.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class OnboardingPagesTest : SignedInApp() {

    /**
     * Shared with the auth provider below, so the test can read the same current user's uid when
     * it publishes a signed-in user.
     */
    private val auth = FirebaseAuth.getInstance()
    /**
     * The first row's instrument; the watchlist test compares the saved tickers against it.
     */
    private val btc = InstrumentId("BINANCE", "BTCUSDT")

    /**
     * A getter, so each read builds a new module; it binds the auth provider to this test's
     * FirebaseAuth instance.
     */
    override val extraModules
        get() = arrayOf(module { single<UserAuthProvider> { AuthResultMapper(RuntimeEnvironment.getApplication(), auth) } })

    @Before
    fun setUp() {
        // Sets an anonymous user and drains the main looper, so the pages start with that user in
        // place.
        koin.setAnonymousUser()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Polls for up to 20 seconds. Each round runs pending main-looper tasks, checks the condition,
     * then sleeps 20 ms so background work can post its results. If the deadline passes, it throws
     * an AssertionError.
     */
    private fun awaitMain(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out")
    }

    /**
     * The page extra picks the step the activity opens at, and that step becomes the pager's item
     * 0.
     */
    private fun open(page: Int): OnboardingActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), OnboardingActivity::class.java).putExtra("page", page)
        return Robolectric.buildActivity(OnboardingActivity::class.java, intent).setup().get()
    }

    /** The page's instrument rows, once they show the configured instruments with their prices. */
    private fun rows(page: Fragment): () -> List<View> {
        val list = page.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        // Each call measures and lays out the list at a fixed 1080 by 4000 pixels before reading
        // its children, so rows bound since the last pass are attached and clickable.
        val rows = {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 4000)
            (0 until list.childCount).map { list.getChildAt(it) }
        }
        // Waits until the rows are exactly the two configured instruments in this order and every
        // price contains a digit, meaning prices have loaded rather than shown blank.
        awaitMain { rows().map(::name) == listOf("Bitcoin", "Ethereum") && rows().all { price(it).any(Char::isDigit) } }
        return rows
    }

    private fun name(row: View) = row.findViewById<TextView>(R.id.name)!!.text.toString()
    private fun price(row: View) = row.findViewById<TextView>(R.id.price)!!.text.toString()
    private fun checked(row: View) = row.findViewById<CheckBox>(R.id.checkbox)!!.isChecked

    @Test
    fun aTapSavesTheInstrumentToTheWatchlistAndNextGoesOn() {
        val activity = open(0)
        // Opened at page 0, the watchlist page is item 0.
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as OnboardingWatchlistFragment
        val rows = rows(page)
        // every row shows: no divider over more rows below
        assertEquals(View.GONE, page.requireView().findViewById<View>(R.id.divider)!!.visibility)

        val watchlists = koin.get<WatchlistSyncRepository>()
        rows().first().performClick()
        // The tap is applied asynchronously, so the checkbox is polled before the repository is
        // read.
        awaitMain { checked(rows().first()) }
        // blockingFirst reads the first value the repository's observable emits, here the saved
        // watchlists.
        val saved = watchlists.watchlistsObservable.blockingFirst()
        assertEquals(listOf(btc), saved.watchlists.single().tickers.map { it.instrumentId })
        // The watchlist holding the ticker is also the current one.
        assertEquals(saved.watchlists.single().id, saved.current)
        assertFalse(checked(rows()[1]))

        // a second tap takes it out again
        rows().first().performClick()
        // Unchecking empties the tickers but keeps the single watchlist.
        awaitMain { !checked(rows().first()) }
        assertEquals(emptyList<InstrumentId>(), watchlists.watchlistsObservable.blockingFirst().watchlists.single().tickers.map { it.instrumentId })

        page.requireView().findViewById<View>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Next on the page's own button moves the pager to item 1.
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun nextMakesAnAlertFivePercentAboveTheTappedInstrumentThenAsksForNotifications() {
        // Opened at page 1, the alert page is item 0 of the pager.
        val activity = open(1)
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as OnboardingAlertFragment
        val rows = rows(page)
        rows()[1].performClick()
        awaitMain { checked(rows()[1]) }
        assertFalse(checked(rows()[0]))
        // The price text is parsed as a BigDecimal, so the row must show a plain number.
        val price = BigDecimal(price(rows()[1]))

        page.requireView().findViewById<View>(R.id.button_next)!!.performClick()
        // Only non-empty alert lists pass, and the 10-second timeout ends the observer with an
        // error instead of leaving it waiting.
        val alerts = koin.get<AlertRepository>().observeAlerts().filter { it.isNotEmpty() }.timeout(10, TimeUnit.SECONDS).test()
        awaitMain { alerts.valueCount() > 0 && shadowOf(activity).lastRequestedPermission != null }
        val alert = alerts.values().first().single()
        assertEquals(InstrumentId("BINANCE", "ETHUSDT"), InstrumentId(alert.exchangeId, alert.symbolId))
        // Worked example: a shown price of 2000 gives 2000 × 1.05 = 2100.00. compareTo ignores
        // scale, so an alert value of 2100 matches.
        assertEquals(0, price.multiply(BigDecimal("1.05")).compareTo(alert.conditionValue))

        // either answer to the permission is the page done: the notification page follows
        val request = shadowOf(activity).lastRequestedPermission!!
        assertEquals(POST_NOTIFICATIONS, request.requestedPermissions.single())
        // Granted here; the pager then moves from the alert page, item 0, to item 1.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, activity.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
    }

    @Test
    fun withNothingTappedNextMakesNoAlertAndSkipMovesOnToo() {
        val activity = open(1)
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as OnboardingAlertFragment
        // Only waits for the rows to load; nothing is tapped.
        rows(page)
        // Subscribed before the click, so any alert made by next would be counted.
        val alerts = koin.get<AlertRepository>().observeAlerts().filter { it.isNotEmpty() }.test()
        page.requireView().findViewById<View>(R.id.button_next)!!.performClick()
        awaitMain { shadowOf(activity).lastRequestedPermission != null }
        // The permission is still asked for, yet no alert was emitted.
        assertEquals(0, alerts.valueCount())
        alerts.dispose()

        // the screen's skip on the page moves on without an alert or a permission request
        val other = open(1)
        other.findViewById<View>(R.id.button_skip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, other.findViewById<ViewPager2>(R.id.view_pager)!!.currentItem)
        // Null means skip made no permission request on this screen.
        assertEquals(null, shadowOf(other).lastRequestedPermission)
    }

    @Test
    fun theSignUpPageStartsGoogleSignInAndASignedInUserEndsTheOnboarding() {
        // Opened at page 3, the sign-up page is item 0.
        val activity = open(3)
        val storage = koin.get<OnboardingStorage>()
        val page = activity.supportFragmentManager.findFragmentByTag("f0") as OnboardingSignUpFragment
        page.requireView().findViewById<View>(R.id.google_sign_in)!!.performClick()
        // The progress bar shows as soon as sign-in starts.
        assertEquals(View.VISIBLE, page.requireView().findViewById<View>(R.id.progress_bar)!!.visibility)
        // no Custom Tabs browser here: Google's sign-in page opens in the browser
        val browser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // Only the host is checked: the view intent targets the Google accounts site.
        assertEquals("accounts.google.com", browser.data!!.host)
        assertFalse(activity.isFinishing)

        // the user signed in (as the Google token does): the page is done, the last one, so onboarding ends
        koin.get<UserManager>().userSubject.onNext(Success(UserModel(
            UUID.randomUUID(), auth.currentUser!!.uid, isAnonymous = false, email = "dan@example.com", displayName = null, photoUrl = null,
            providers = emptyList(), limits = Limits(watchlists = 2, tickers = 10),
        )))
        // Publishing a non-anonymous user on the user subject is what the page waits for, and the
        // activity finishes asynchronously after it.
        awaitMain { activity.isFinishing }
        assertTrue(storage.isOnboardingFinished())
        assertEquals(PaidSubscriptionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}

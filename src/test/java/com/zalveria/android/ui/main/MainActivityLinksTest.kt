/*
 * Three tests drive MainActivity with the app's Koin modules and a shadow for OneSignal, without
 * the application class. setUp starts Koin and the host parts before building the screen. tearDown
 * runs the screen's remaining lifecycle before stopping Koin, so each test gets a new graph. Links
 * reach the running screen through newIntent with the main looper idled, and the tests then read
 * either the next started screen or the bottom navigation inside BottomNavFragment. The drawer
 * tests draw the window frame by frame, so the drawer's slide ends before its state is checked.
 */
package com.zalveria.android.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsStorage
import com.zalveria.test.QuietOneSignal
import com.zalveria.test.startHostParts
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppModules

/** MainActivity's app links (DeepLinkRoute) and its drawer, with the app's modules. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [QuietOneSignal::class], instrumentedPackages = ["com.onesignal"])
class MainActivityLinksTest {

    /**
     * Built resumed in setUp and destroyed in tearDown, once per test.
     */
    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all)
        }
        // Facebook's init provider, as a device runs it before the app: the analytics handler's start needs it
        startHostParts()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        // The screen is destroyed before Koin stops, so its lifecycle callbacks can still resolve
        // their dependencies.
        main.pause().stop().destroy()
        stopKoin()
    }

    private fun open(path: String) {
        // newIntent delivers the link to the screen that is already resumed; the host is fixed and
        // only the path and query vary.
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example$path")))
        // Idles the main looper, so any work the route posted is done before the asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Takes one intent off the queue per call; null when nothing was started since the last read.
     */
    private fun startedScreen(): String? = shadowOf(main.get()).nextStartedActivity?.component?.className

    /**
     * Read anew on each use, so it follows the fragment the manager holds at that moment; the cast
     * fails when the tag is missing.
     */
    private val binding
        get() = (main.get().supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).requireBinding()

    private val navigation get() = binding.bottomNavigation

    @Test
    fun linksOpenTheirRoutes() {
        open("/pro?utm_source=mail&utm_campaign=spring")
        assertEquals("com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity", startedScreen())
        // the app's analytics handler keeps the link's UTM values for the events that follow
        val utm = get<AnalyticsStorage>(AnalyticsStorage::class.java).getUtmParams()
        assertEquals("mail", utm.source)
        assertEquals("spring", utm.campaign)
        // The link has no medium, so the value stays null rather than empty.
        assertNull(utm.medium)

        open("/alerts")
        // Alerts and watchlist links switch the bottom tab instead of starting a screen.
        assertEquals(R.id.navigation_item_alerts, navigation.selectedItemId)
        open("/watchlist")
        assertEquals(R.id.navigation_item_watchlist, navigation.selectedItemId)

        open("/signup")
        val signUp = shadowOf(main.get()).nextStartedActivity
        assertEquals("com.zalveria.android.ui.signin.SignInActivity", signUp.component?.className)
        // The default of false makes the check fail when the extra is absent.
        assertEquals(true, signUp.getBooleanExtra("signup", false))

        // the instrument route needs market and pair; an unknown path is the root route: nothing opens
        open("/instrument?market=BINANCE")
        open("/no/such/route")
        // A single read covers both links: the result is null only if neither started a screen.
        assertNull(startedScreen())
        // The unknown route must not close the screen either.
        assertFalse(main.get().isFinishing)
    }

    /** The drawer slides while the window draws: draws it frame by frame until it rests. */
    private fun settle() {
        // A 1 x 1 bitmap is enough, because the drawing only runs the drawer's per-frame updates
        // and no pixels are read.
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        // 60 frames of 16 ms move the clock about 960 ms, which must cover the slide.
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.get().window.decorView.draw(canvas)
        }
        // Runs whatever the last frame posted.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun drawerSwitchesTabsOnceClosed() {
        val activity = main.get()
        val drawer = binding.drawerLayout
        val drawerMenu = binding.navigationView.menu
        drawer.open()
        settle()
        assertTrue(drawer.isOpen)

        // The tap closes the drawer and the tab changes only once it is closed, which is why
        // frames are drawn before the checks.
        drawerMenu.performIdentifierAction(R.id.navigation_item_accounts, 0)
        settle()
        assertFalse(drawer.isOpen)
        assertEquals(R.id.navigation_item_accounts, navigation.selectedItemId)
        // The floating button's text follows the selected tab, a second sign that the tab changed.
        assertEquals(activity.getString(R.string.fab_action_add_account), binding.fabCreate.text.toString())
    }

    @Test
    fun drawerItemsStartTheirScreens() {
        val drawer = binding.drawerLayout
        // Opens the drawer, taps the row and lets the slide finish each time, so every pick starts
        // from a closed drawer and reads only its own started screen.
        fun pick(id: Int): String? {
            drawer.open()
            settle()
            binding.navigationView.menu.performIdentifierAction(id, 0)
            settle()
            assertFalse(drawer.isOpen)
            return startedScreen()
        }
        assertEquals("com.zalveria.android.feature.news.presentation.NewsActivity", pick(R.id.navigation_item_news))
        assertEquals("com.zalveria.android.feature.reward.presentation.PromoEventActivity", pick(R.id.navigation_promo_events))
        // Pro is also reached by a link in the test above; here the same screen must open from the
        // drawer.
        assertEquals("com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity", pick(R.id.navigation_pro))
        // not a screen change: the tab stays where it was
        assertEquals(R.id.navigation_item_watchlist, navigation.selectedItemId)
    }
}

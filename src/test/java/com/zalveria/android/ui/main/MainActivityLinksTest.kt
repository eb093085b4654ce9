package com.zalveria.android.ui.main

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsHandler
import java.lang.reflect.Proxy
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
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import unnamed.AppModules

/** MainActivity's app links (DeepLinkRoute) and its drawer, with the app's modules. */
@RunWith(RobolectricTestRunner::class)
class MainActivityLinksTest {

    /** The links the screen handed to analytics (the analytics SDKs are not run here). */
    private val utmLinks = mutableListOf<Uri>()

    private lateinit var main: ActivityController<MainActivity>

    @Before
    fun setUp() {
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, method, args ->
            if (method.name == "setUtmParams") utmLinks += args[0] as Uri
            null
        } as AnalyticsHandler
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics } })
        }
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
    }

    @After
    fun tearDown() {
        main.pause().stop().destroy()
        stopKoin()
    }

    private fun open(path: String) {
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example$path")))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun startedScreen(): String? = shadowOf(main.get()).nextStartedActivity?.component?.className

    private val binding
        get() = (main.get().supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).requireBinding()

    private val navigation get() = binding.bottomNavigation

    @Test
    fun linksOpenTheirRoutes() {
        open("/pro?utm_source=mail")
        assertEquals("com.zalveria.android.feature.pro.presentation.PaidSubscriptionActivity", startedScreen())
        assertEquals("mail", utmLinks.single().getQueryParameter("utm_source"))

        open("/alerts")
        assertEquals(R.id.navigation_item_alerts, navigation.selectedItemId)
        open("/watchlist")
        assertEquals(R.id.navigation_item_watchlist, navigation.selectedItemId)

        open("/signup")
        val signUp = shadowOf(main.get()).nextStartedActivity
        assertEquals("com.zalveria.android.ui.signin.SignInActivity", signUp.component?.className)
        assertEquals(true, signUp.getBooleanExtra("signup", false))

        // the instrument route needs market and pair; an unknown path is the root route: nothing opens
        open("/instrument?market=BINANCE")
        open("/no/such/route")
        assertNull(startedScreen())
        assertFalse(main.get().isFinishing)
    }

    /** The drawer slides while the window draws: draws it frame by frame until it rests. */
    private fun settle() {
        val canvas = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            main.get().window.decorView.draw(canvas)
        }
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

        drawerMenu.performIdentifierAction(R.id.navigation_item_accounts, 0)
        settle()
        assertFalse(drawer.isOpen)
        assertEquals(R.id.navigation_item_accounts, navigation.selectedItemId)
        assertEquals(activity.getString(R.string.fab_action_add_account), binding.fabCreate.text.toString())
    }
}

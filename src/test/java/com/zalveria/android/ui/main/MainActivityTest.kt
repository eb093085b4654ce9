package com.zalveria.android.ui.main

import android.os.Looper
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.google.firebase.installations.FirebaseInstallations
import com.zalveria.android.util.AppInstanceId
import com.zalveria.android.ui.connect.ConnectActivity
import com.zalveria.test.StartedApp
import com.zalveria.test.awaitMain
import com.zalveria.test.recordUncaught
import com.zalveria.test.startForApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Connected
import unnamed.ConnectionStateProvider

/** The app from its start: the application, its gate and the main screen with its tabs, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class MainActivityTest : StartedApp() {

    companion object {
        private const val CONNECT_ACTIVITY = "com.zalveria.android.ui.connect.ConnectActivity"
    }

    /** The class names of the screens started since the last call. */
    private fun startedScreens(activity: MainActivity): List<String?> =
        generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component?.className }.toList()

    @Test
    fun showsTheTabsBehindTheGateAndTheConnectScreenWhenTheSocketIsLost() {
        val states = GlobalContext.get().get<ConnectionStateProvider>()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = main.get()

        // the main screen holds the bottom navigation, on the watchlist tab
        val fragment = activity.supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        assertNotNull(fragment.view)
        assertEquals(5, navigation.menu.size())
        assertEquals(R.id.navigation_item_watchlist, navigation.selectedItemId)
        // the gate asks for the terms first; while the socket is not connected yet it shows the connect screen
        val gate = startedScreens(activity)
        assertTrue(gate.toString(), "com.zalveria.android.feature.terms.presentation.AcceptTermsActivity" in gate)
        assertTrue(gate.toString(), CONNECT_ACTIVITY in gate)

        // a tap on a tab switches to it: the alerts tab with its own floating button
        navigation.selectedItemId = R.id.navigation_item_alerts
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_item_alerts, navigation.selectedItemId)
        assertEquals(activity.getString(R.string.fab_action_add_alert), fragment.requireBinding().fabCreate.text.toString())

        // the connect screen of the start closes once the socket is connected to the stand-in
        val connect = Robolectric.buildActivity(ConnectActivity::class.java).setup().get()
        assertTrue(awaitMain(20) { states.stateRelay.value is Connected && connect.isFinishing })
        main.pause().stop().start().resume()
        startedScreens(activity)

        // the server goes away: the connect screen opens over the main screen
        server.stop()
        try {
            assertTrue(awaitMain(20) { CONNECT_ACTIVITY in startedScreens(activity) })
        } finally {
            // back for the class's other tests, as a user meets it
            server.startForApp()
        }
    }

    @Test
    fun noThreadDiesWhileEachTabIsTapped() {
        val uncaught = recordUncaught()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val navigation = activity.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
        for (i in 0 until navigation.menu.size()) {
            activity.findViewById<View>(navigation.menu.getItem(i).itemId)!!.performClick()
            awaitMain(2) { false }
            assertEquals(navigation.menu.getItem(i).itemId, navigation.selectedItemId)
        }
        assertEquals(emptyList<Throwable>(), uncaught.toList())
    }

    @Test
    fun theAppsInstanceIdIsFirebasesInstallationIdMadeHere() {
        var id: String? = null
        GlobalContext.get().get<AppInstanceId>().getId().subscribe { it -> id = it }
        assertTrue(awaitMain(20) { id != null })
        // not the random id of a failed installation: the one Firebase keeps
        val installation = FirebaseInstallations.getInstance().id
        assertTrue(awaitMain(20) { installation.isComplete })
        assertEquals(installation.result, id)
    }
}

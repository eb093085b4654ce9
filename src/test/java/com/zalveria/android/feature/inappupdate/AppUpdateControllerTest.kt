/*
 * Tests the in-app update flow against Play's FakeAppUpdateManager, bound in the app's Koin graph
 * in place of AppUpdateManager. Each test starts a stub server and the app, accepts the terms,
 * starts a screen by calling AppLifecycleManager by hand, and then polls the main looper until the
 * fake store reaches the expected state. The version code served by remote config for immediate
 * updates decides immediate against flexible. AppUpdateStorage's lastUpdateReminder, stored as the
 * start of a day, limits the flexible offer. tearDown stops the app and server and puts remote
 * config back to its data file.
 */
package com.zalveria.android.feature.inappupdate

import android.os.Looper
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.feature.news.presentation.NewsProvidersActivity
import com.zalveria.android.util.extensions.getDayStartMillis
import com.zalveria.android.util.lifecycle.AppLifecycleManager
import com.zalveria.stub.StubServer
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import com.zalveria.test.startApp
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AppUpdateController
import unnamed.AppUpdateState
import unnamed.TermsPreferences

/** The in-app update that AppLifecycleManager asks for when a screen starts after the consent step, against Play's FakeAppUpdateManager. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppUpdateControllerTest {

    private val server = StubServer()
    private lateinit var store: FakeAppUpdateManager
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        server.startForApp()
        store = FakeAppUpdateManager(RuntimeEnvironment.getApplication())
        // The extra module binds the fake store as AppUpdateManager, so the controller talks only
        // to the fake.
        koin = startApp(module {
            single<AppUpdateManager> { store }
        })
        // The terms are accepted before any screen starts, so each start reaches the update check.
        koin.get<TermsPreferences>().termsAccepted = true
    }

    @After
    fun tearDown() {
        stopApp(server)
        FirebaseRemoteConfig.getInstance().serveDataFile()
    }

    /**
     * Up to 1000 rounds, each of 20 ms of looper time plus a real 20 ms sleep that lets background
     * threads answer, about 20 s of wall time. On timeout, the error reports the controller's
     * state.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        throw AssertionError("timed out; update state ${koin.get<AppUpdateController>().updateState}")
    }

    /** A screen starts as the app's lifecycle callbacks see it; the consent stand-in answers at once. */
    private fun startScreen() {
        // The activity is only created, not started, because the start is passed to
        // AppLifecycleManager by hand.
        val activity = Robolectric.buildActivity(NewsProvidersActivity::class.java).create().get()
        koin.get<AppLifecycleManager>().onActivityStarted(activity)
    }

    @Test
    fun anUpdateFromTheImmediateVersionOnIsStartedAsImmediate() {
        // The served immediate version code equals the available one, so the update starts in the
        // immediate flow and no flexible confirmation dialog shows.
        FirebaseRemoteConfig.getInstance().serve(mapOf("immediateUpdateVersionCode" to "7060400"))
        store.setUpdateAvailable(7060400)
        startScreen()
        idleUntil { store.isImmediateFlowVisible }
        assertEquals(AppUpdateState.Immediate, koin.get<AppUpdateController>().updateState)
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun anOtherUpdateIsOfferedAsFlexibleOnceADay() {
        // No immediate version code is served here, so this update is offered as flexible.
        store.setUpdateAvailable(7060302)
        startScreen()
        idleUntil { store.isConfirmationDialogVisible }
        val controller = koin.get<AppUpdateController>()
        assertEquals(AppUpdateState.Flexible, controller.updateState)
        // The reminder is stored as the start of today, the same value that the third test
        // presets.
        assertEquals(Calendar.getInstance().getDayStartMillis(), koin.get<AppUpdateStorage>().lastUpdateReminder)
        assertFalse(store.isImmediateFlowVisible)

        // A later start of the same run asks the store no more.
        store.userRejectsUpdate()
        // After the user rejects, a second start is idled once and the dialog stays hidden.
        startScreen()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(store.isConfirmationDialogVisible)
    }

    @Test
    fun aReminderAlreadyGivenTodayOffersNothingAndTellsTheListeners() {
        // The reminder is preset to today, so the controller only tells its listener, added before
        // the start, and the state ends at Available.
        koin.get<AppUpdateStorage>().lastUpdateReminder = Calendar.getInstance().getDayStartMillis()
        var told = false
        koin.get<AppUpdateController>().addListener { told = true }
        store.setUpdateAvailable(7060302)
        startScreen()
        idleUntil { told }
        assertFalse(store.isConfirmationDialogVisible)
        assertEquals(AppUpdateState.Available, koin.get<AppUpdateController>().updateState)
    }
}

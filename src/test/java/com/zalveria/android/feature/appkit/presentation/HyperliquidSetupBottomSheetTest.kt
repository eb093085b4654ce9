package com.zalveria.android.feature.appkit.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import java.lang.reflect.Proxy
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.robolectric.annotation.Config
import unnamed.AppModules

/** Adding a Hyperliquid account opens its setup sheet instead of the key form; continuing ends the add-account screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HyperliquidSetupBottomSheetTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()

    @Before
    fun setUp() {
        server.start(0)
        authServer.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
        // the analytics SDKs do not start under Robolectric: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + module { single { analytics as AnalyticsHandler } })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
        authServer.stop()
        System.clearProperty("zalveria.socket.url")
    }

    @Test
    fun continueOnTheSetupSheetEndsTheAddAccountScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAccountActivity::class.java)
            .putExtra("key_extra_exchange", "HYPERLIQUID")
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("HyperliquidSetupBottomSheet") as HyperliquidSetupBottomSheet
        assertFalse(activity.isFinishing)

        sheet.requireView().findViewById<View>(R.id.button_continue)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}

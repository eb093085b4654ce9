package com.zalveria.android.feature.wallet.presentation

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.annotation.Config
import unnamed.AccountRepository
import unnamed.AppModules
import unnamed.WalletModules
import unnamed.WalletSetupFlow
import io.reactivex.Single
import java.lang.reflect.Proxy

/** The wallet tab opens on its intro; create starts the wallet setup, and a wallet set up leaves the intro. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NavWalletFragmentTest {

    /** Holds the tab as the bottom navigation does. */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppThemeDark)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.fragment_container)
            supportFragmentManager.beginTransaction().add(R.id.container, NavWalletFragment(), "wallet").commitNow()
        }
    }

    @Before
    fun setUp() {
        // the analytics implementation is not in the build yet: screen views go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(
                AppModules.all + WalletModules.wallet + module {
                    single { analytics as AnalyticsHandler }
                    // the accounts reload after a wallet is set up (TradingModules); no token here
                    single { AccountRepository(get(), Single.error(IllegalStateException("signed out"))) }
                }
            )
        }
    }

    @After
    fun tearDown() = stopKoin()

    @Test
    fun createOpensWalletSetupAndAWalletSetUpLeavesTheIntro() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.findFragmentByTag("wallet") as NavWalletFragment
        shadowOf(Looper.getMainLooper()).idle()
        val intro = tab.childFragmentManager.findFragmentById(R.id.container)
        assertTrue(intro is WalletIntroFragment)

        intro!!.requireView().findViewById<View>(R.id.button_create)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WalletSetupActivity::class.java.name, started.intent.component!!.className)
        assertEquals(WalletSetupFlow.Create, started.intent.getSerializableExtra("FLOW"))

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(tab.childFragmentManager.findFragmentById(R.id.container))
    }

    @Test
    fun importOpensTheImportFlowAndACancelledSetupKeepsTheIntro() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = activity.supportFragmentManager.findFragmentByTag("wallet") as NavWalletFragment
        shadowOf(Looper.getMainLooper()).idle()
        val intro = tab.childFragmentManager.findFragmentById(R.id.container)!!

        intro.requireView().findViewById<View>(R.id.button_import)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WalletSetupFlow.Import, started.intent.getSerializableExtra("FLOW"))

        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab.childFragmentManager.findFragmentById(R.id.container) is WalletIntroFragment)
    }
}

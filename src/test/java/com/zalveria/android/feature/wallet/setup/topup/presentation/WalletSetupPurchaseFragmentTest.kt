package com.zalveria.android.feature.wallet.setup.topup.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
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
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.SeedphraseHelper
import unnamed.WalletRepository
import unnamed.WalletSetupFlow
import java.lang.reflect.Proxy

/**
 * A new wallet whose PIN step is skipped gets the top-up offer: buy opens the purchase page of the
 * wallet's account, skip ends the setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletSetupPurchaseFragmentTest {

    private val server = StubServer()
    private val authServer = StubAuthServer()

    @Before
    fun setUp() {
        server.start(0)
        authServer.start(0)
        System.setProperty("zalveria.socket.url", "ws://127.0.0.1:${server.port}/v2.0")
        val auth = FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }
        auth.signInAnonymously().let { t: Task<*> -> while (!t.isComplete) Thread.sleep(5) }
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

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun skippingThePinOffersThePurchasePageOfTheNewWallet() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        // the wallet is the user's SOLANA account on the server, as the wallet tab makes it
        val synced = GlobalContext.get().get<AccountRepository>()
            .syncSolanaAccounts(GlobalContext.get().get<WalletRepository>().loadWallets()).toSingleDefault(true).toFuture()
        waitFor("wallet account") { synced.isDone }

        val intent = Intent(RuntimeEnvironment.getApplication(), WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Create)
        val activity = Robolectric.buildActivity(WalletSetupActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, WalletSetupSecurityFragment()).commitNow()
        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WalletSetupPurchaseFragment)

        activity.findViewById<View>(R.id.button_buy)!!.performClick()
        var page: Intent? = null
        waitFor("purchase page") { page = shadowOf(activity).nextStartedActivityForResult?.intent; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertEquals(wallet.address, page!!.data!!.getQueryParameter("walletAddress"))

        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

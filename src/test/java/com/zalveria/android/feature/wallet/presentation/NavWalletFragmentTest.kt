/*
 * Drives the wallet tab inside WalletTabHostActivity instead of the main screen, with the stub
 * server running and the app's Koin plus the wallet module. Which child the tab puts in
 * R.id.container depends on whether a wallet was imported through ExplorerStateHolder before the
 * tab opened. Results of the started activities are fed back with receiveResult, and the main
 * looper is idled so the tab can swap its child. The PIN test runs the real lock screen, types the
 * PIN and hands its result back. It checks that the seed phrase screen starts only after that.
 */
package com.zalveria.android.feature.wallet.presentation

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.GridLayout
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import com.zalveria.android.util.extensions.shortened
import com.zalveria.stub.StubServer
import com.zalveria.android.feature.wallet.seedphrase.presentation.SeedphraseRevealActivity
import unnamed.AccountRepository
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.SeedphraseHelper
import unnamed.WalletModules
import unnamed.WalletSetupFlow
import io.reactivex.Single
import com.zalveria.android.ui.applock.AppLockActivity
import com.zalveria.android.util.hash.FastHashProvider
import com.zalveria.android.util.lifecycle.AppLockManager
import unnamed.PinVerifier
import java.time.Duration

/**
 * The wallet tab opens on its intro; create starts the wallet setup, and a wallet set up puts the
 * wallet screen in its place; with a wallet stored, the tab shows the wallet's balance from the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NavWalletFragmentTest {

    /**
     * The server serves deposits and balances during the tests; setUp starts it and tearDown stops
     * it along with the app.
     */
    private val server = StubServer()

    @Before
    fun setUp() {
        server.startForApp()
        // The second argument is a Single that always errors, so any call in the reload that needs
        // it gets that error.
        startApp(WalletModules.wallet, module {
            // the accounts reload after a wallet is set up (TradingModules); no token here
            single { AccountRepository(get(), Single.error(IllegalStateException("signed out"))) }
        })
    }

    @After
    fun tearDown() {
        stopApp(server)
    }

    @Test
    fun createOpensWalletSetupAndAWalletSetUpLeavesTheIntro() {
        // open() idles the main looper first, so the tab's first child is already in its
        // container.
        val (activity, tab) = WalletTabHostActivity.open()
        val intro = tab.childFragmentManager.findFragmentById(R.id.container)
        assertTrue(intro is WalletIntroFragment)

        intro!!.requireView().findViewById<View>(R.id.button_create)!!.performClick()
        // nextStartedActivityForResult removes the recorded start as it reads it, so each start
        // can be read only once.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(WalletSetupActivity::class.java.name, started.intent.component!!.className)
        // The flow is passed as a serializable extra under "FLOW", the same key
        // WalletSetupCreateTest uses to start the create flow directly.
        assertEquals(WalletSetupFlow.Create, started.intent.getSerializableExtra("FLOW"))

        // Feeding RESULT_OK back as the setup's answer, then idling, lets the tab replace the
        // intro with the details.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab.childFragmentManager.findFragmentById(R.id.container) is WalletDetailsFragment)
        // A count of one shows the intro was replaced rather than left underneath the details.
        assertEquals(1, tab.childFragmentManager.fragments.size)
    }

    @Test
    fun aStoredWalletOpensTheTabOnItsBalanceFromTheServer() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        // The deposit comes before the import, so the tab's first balance request already sees the
        // 40 USDT.
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        // blockingAwait finishes storing the wallet before the tab opens, and the next assertion
        // expects the tab to open straight on the details.
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()

        val (_, tab) = WalletTabHostActivity.open()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container)
        assertTrue(screen is WalletDetailsFragment)
        val balance = screen!!.requireView().findViewById<TextView>(R.id.balance)!!
        // Up to 200 rounds of a 50 ms sleep plus a looper idle, about 10 seconds in all. The
        // balance arrives asynchronously, and each idle delivers whatever has been posted to the
        // main thread.
        for (i in 0 until 200) {
            if (balance.text.isNotEmpty()) break
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A deposit of 40.0 USDT shows as "40 USD", with no decimal part.
        assertEquals("40 USD", balance.text.toString())
        // The address label shows the form produced by the shortened extension, not the full
        // address.
        assertEquals(wallet.address.shortened(), screen.requireView().findViewById<TextView>(R.id.address)!!.text.toString())
    }

    @Test
    fun recoveryOnTheWalletScreenOpensTheSeedPhraseWithoutAnAppLock() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        // No PIN is set in this test, so recovery starts the reveal screen without going through
        // the lock.
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        val (activity, tab) = WalletTabHostActivity.open()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container)!!

        screen.requireView().findViewById<View>(R.id.wallet_recovery)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(SeedphraseRevealActivity::class.java.name, started.intent.component!!.className)
    }

    @Test
    fun withAPinTheRecoveryShowsTheSeedPhraseOnlyAfterTheUnlock() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        // Setting a PIN before the tab opens is what the next assertions expect to route recovery
        // through AppLockActivity first.
        PinVerifier(FastHashProvider(), GlobalContext.get().get(), GlobalContext.get().get<AppLockManager>()).replacePin("2580").blockingAwait()
        val (activity, tab) = WalletTabHostActivity.open()

        tab.childFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<View>(R.id.wallet_recovery)!!.performClick()
        val lock = shadowOf(activity).nextStartedActivityForResult
        assertEquals(AppLockActivity::class.java.name, lock.intent.component!!.className)
        // The lock screen is built from the intent the tab started, so it runs with the extras the
        // tab gave it.
        val lockScreen = Robolectric.buildActivity(AppLockActivity::class.java, lock.intent).setup().get()
        // Digits are clicked by their view tags, "2", "5", "8" and "0", found inside the keyboard
        // grid.
        val keyboard = lockScreen.requireViewById<GridLayout>(R.id.keyboard)
        "2580".forEach { digit -> keyboard.findViewWithTag<View>(digit.toString()).performClick() }
        // Up to 100 rounds of 100 ms of looper time plus a 20 ms sleep, waiting for the lock
        // screen to finish after the right PIN.
        for (i in 0 until 100) {
            if (lockScreen.isFinishing) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        // the seed phrase is not shown before the unlock
        assertEquals(AppLockActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Both reads remove recorded starts: the first gives back the lock screen's own start, so
        // null here means nothing else was started.
        assertNull(shadowOf(activity).nextStartedActivity)

        // The lock screen's own result code and intent are passed back unchanged, as the system
        // would do when it finishes.
        shadowOf(activity).receiveResult(lock.intent, shadowOf(lockScreen).resultCode, shadowOf(lockScreen).resultIntent)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(SeedphraseRevealActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun importOpensTheImportFlowAndACancelledSetupKeepsTheIntro() {
        val (activity, tab) = WalletTabHostActivity.open()
        val intro = tab.childFragmentManager.findFragmentById(R.id.container)!!

        intro.requireView().findViewById<View>(R.id.button_import)!!.performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        // Import passes WalletSetupFlow.Import under the same "FLOW" key that create uses.
        assertEquals(WalletSetupFlow.Import, started.intent.getSerializableExtra("FLOW"))

        // A cancelled answer must leave the intro in the container.
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(tab.childFragmentManager.findFragmentById(R.id.container) is WalletIntroFragment)
    }
}

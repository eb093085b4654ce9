package unnamed

import android.os.Looper
import androidx.lifecycle.Observer
import com.zalveria.test.ServerStandIn
import com.zalveria.test.startApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/** The wallet's balance is asked of the server (getChainAccountBalancesReq) for the stored wallet's address. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletBalanceViewModelTest : ServerStandIn() {

    private lateinit var koin: Koin

    @Before
    fun setUp() {
        koin = startApp()
        // The test only starts once a Connected state has been seen. blockingFirst throws if none
        // arrives within 10 seconds, which fails set-up.
        koin.get<AppLifecycleController>().states.filter { it is Connected }.timeout(10, TimeUnit.SECONDS).blockingFirst()
    }

    @Test
    fun balanceOfTheStoredWalletComesFromTheServer() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.5)
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        koin.get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()

        val viewModel = koin.get<WalletBalanceViewModel>()
        var balance: ChainBalance? = null
        viewModel.balance.observeForever(Observer<ChainBalance> { balance = it })

        // Waits for a balance of this exact address, so any earlier value for another key is
        // skipped.
        val shown = awaitBalance { balance?.takeIf { it.publicKey == wallet.address } }
        assertEquals("SOL", shown.nativeSymbol)
        assertEquals(0, BigDecimal("2.5").compareTo(shown.nativeBalance))
        // the USDT, and the SOL at the market data's price of SOL (COINBASE SOLUSD, 209.52 to 217.85)
        val solInUsd = shown.usdBalance.toDouble() - 40
        // Worked bound: 2.5 × 209.52 = 523.8 and 2.5 × 217.85 = 544.625. Once the token's 40 is
        // taken off the USD total, the rest must fall between those two numbers. The failure
        // message shows the full total.
        assertTrue(shown.usdBalance.toPlainString(), solInUsd in 2.5 * 209.52..2.5 * 217.85)
        // There are two deposits but only one token entry, because the native coin's amount is
        // checked through nativeBalance instead.
        assertEquals(1, shown.tokens.size)

        // another account of the seed phrase replaces the wallet: its balance is asked for
        val next = SeedphraseHelper().deriveAccount(words.split(' '), 1)
        koin.get<ExplorerStateHolder>().importPrivateKey(next.privateKey, Chain.Solana, 1).blockingAwait()
        val nextShown = awaitBalance { balance?.takeIf { it.publicKey == next.address } }
        assertEquals(0, BigDecimal.ZERO.compareTo(nextShown.nativeBalance))
        assertEquals(0, nextShown.tokens.size)
    }

    private fun awaitBalance(read: () -> ChainBalance?): ChainBalance {
        // Allows at most 200 rounds of 50 ms, about 10 seconds, before failing with "no balance".
        // Each round idles the main looper, so LiveData updates posted there get delivered.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(50)
        }
        error("no balance")
    }
}

package unnamed

import android.os.Bundle
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.feature.wallet.data.WalletStorage
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.NavWalletFragment
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.stub.StubAuthServer
import com.zalveria.stub.StubServer
import com.zalveria.test.signInAnonymously
import com.zalveria.test.startApp
import com.zalveria.test.startForApp
import com.zalveria.test.stopApp
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A transfer from the wallet tab's account moves the coins on the chain: the tab shows the lower balance; more than it holds
 * is refused. The account's transactions are asked by page and pushed as they change.
 * A transaction opens in the chain explorer chosen in the explorer chooser (kept when asked).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TransactionRepositoryTest {

    /** Holds the wallet tab as the bottom navigation does. */
    class HostActivity : AppCompatActivity() {
        override fun onCreate(savedInstanceState: Bundle?) {
            setTheme(R.style.AppThemeDark)
            super.onCreate(savedInstanceState)
            setContentView(R.layout.fragment_container)
            supportFragmentManager.beginTransaction().add(R.id.container, NavWalletFragment(), "wallet").commitNow()
        }
    }

    private val server = StubServer()
    private val authServer = StubAuthServer()

    @Before
    fun setUp() {
        server.startForApp()
        authServer.signInAnonymously()
        startApp()
    }

    @After
    fun tearDown() {
        stopApp(server, authServer)
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("walletData" to ""))
    }

    private fun waitFor(what: String, test: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!test()) {
            if (System.currentTimeMillis() > deadline) throw AssertionError("no $what")
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun openTab(): WalletDetailsFragment {
        val host = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val tab = host.supportFragmentManager.findFragmentByTag("wallet") as NavWalletFragment
        shadowOf(Looper.getMainLooper()).idle()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container) as WalletDetailsFragment
        waitFor("wallet account and balance") {
            screen.walletId != null && screen.requireView().findViewById<TextView>(R.id.balance)!!.text.isNotEmpty()
        }
        return screen
    }

    @Test
    fun aTransferFromTheWalletLowersTheBalanceTheTabShows() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        val recipient = SeedphraseHelper().deriveAccount(words.split(' '), 1).address
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        val screen = openTab()
        assertEquals("40 USD", screen.requireView().findViewById<TextView>(R.id.balance)!!.text.toString())
        val transactions = GlobalContext.get().get<TransactionRepository>()

        // the user's token comes through a Task listener on the main thread, so the looper runs meanwhile
        val sent = transactions.transferToken(screen.walletId!!, wallet.address, recipient, "USDT", BigDecimal("15"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("transfer") { sent.isDone }
        assertNotNull(sent.get().transactionId)
        val refused = transactions.transferToken(screen.walletId!!, wallet.address, recipient, "USDT", BigDecimal("100"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("refusal") { refused.isDone }
        assertTrue(runCatching { refused.get() }.exceptionOrNull()!!.message!!.contains("Not enough USDT"))

        assertEquals("25 USD", openTab().requireView().findViewById<TextView>(R.id.balance)!!.text.toString())
    }

    @Test
    fun theTransferIsTheNewestTransactionOfTheWalletAccount() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        val recipient = SeedphraseHelper().deriveAccount(words.split(' '), 1).address
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        val xid = openTab().walletId!!
        val transactions = GlobalContext.get().get<TransactionRepository>()
        // the subscription gets the account's transactions, and again when the transfer adds one
        val pushes = transactions.observeTransactions(xid, null).test()
        waitFor("first push") { pushes.values().isNotEmpty() }
        assertEquals(2, pushes.values()[0].transactions!!.size)
        val sent = transactions.transferToken(xid, wallet.address, recipient, "SOL", BigDecimal("0.5")).timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("transfer") { sent.isDone }
        waitFor("push of the transfer") { pushes.values().any { it.transactions!!.size == 3 } }
        pushes.dispose()

        val all = transactions.getTransactions(xid, null, null).timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("transactions") { all.isDone }
        val list = all.get().transactions!!.map { it as com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto }
        assertEquals(listOf("SEND", "RECEIVE", "RECEIVE"), list.map { it.type })
        assertEquals(sent.get().transactionId, list[0].id)
        assertEquals(BigDecimal("-0.5"), list[0].transfers!!.single().amount!!.stripTrailingZeros())
        assertEquals(recipient, list[0].transfers!!.single().to)

        // one coin, and the page after the newest transaction
        val sol = transactions.getTransactions(xid, "SOL", list[0].id).timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("older SOL transactions") { sol.isDone }
        assertEquals(listOf(list[2].id), sol.get().transactions!!.map { (it as com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto).id })
    }

    @Test
    fun theWalletTabListsTheAccountsTransactionsAndTheTransferPushedAfter() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        val recipient = SeedphraseHelper().deriveAccount(words.split(' '), 1).address
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        val screen = openTab()
        fun titles(): List<String> {
            val list = screen.childFragmentManager.findFragmentById(android.R.id.content) as? TransactionListFragment ?: return emptyList()
            val rows = list.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
            return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        }
        waitFor("the transactions on the wallet tab") { titles().size == 2 }
        assertEquals(listOf("Received USDT", "Received SOL"), titles())

        val sent = GlobalContext.get().get<TransactionRepository>()
            .transferToken(screen.walletId!!, wallet.address, recipient, "SOL", BigDecimal("0.5")).timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("transfer") { sent.isDone }
        waitFor("the pushed transfer on the list") { titles().size == 3 }
        assertEquals(listOf("Sent SOL", "Received USDT", "Received SOL"), titles())
    }

    @Test
    fun showMoreOnAFullPageAddsTheOlderTransactions() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        repeat(51) { server.depositToAddress("SOLANA", wallet.address, "USDT", 1.0) }
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        val screen = openTab()
        fun rows(): List<android.view.View> {
            val list = screen.childFragmentManager.findFragmentById(android.R.id.content) as? TransactionListFragment ?: return emptyList()
            val rows = list.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
            return (0 until rows.childCount).map { rows.getChildAt(it) }
        }
        fun count() = rows().count { it.findViewById<TextView>(R.id.title) != null }
        // a full page of 50 ends in "show more", which asks the page older than the last one shown
        waitFor("the first page") { count() == 50 }
        rows().last { it is com.google.android.material.button.MaterialButton }.performClick()
        waitFor("the older page") { count() == 51 }
        assertTrue(rows().none { it is com.google.android.material.button.MaterialButton })
    }

    @Test
    fun aTransactionOpensInTheChosenChainExplorerWhichIsKeptWhenAsked() {
        // the remote wallet data names the chain's explorers
        fun explorer(name: String, host: String) =
            """{"name":"$name","txUrl":"https://$host/tx/{tx}","tokenUrl":"https://$host/token/{token}","accountUrl":"https://$host/account/{account}"}"""
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf<String, Any>("walletData" to
            """{"wallet":true,"trading":true,"payments":true,"explorers":{"SOLANA":[${explorer("Solscan", "solscan.io")},${explorer("Explorer", "explorer.solana.com")}]}}"""))
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        val screen = openTab()
        val list = { screen.childFragmentManager.findFragmentById(android.R.id.content) as? TransactionListFragment }
        fun row(): View? {
            val rows = list()?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
            return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title) != null }
        }
        waitFor("the transaction") { row() != null }
        val id = GlobalContext.get().get<TransactionRepository>().getTransactions(screen.walletId!!, null, null)
            .timeout(20, TimeUnit.SECONDS).toFuture().let { page -> waitFor("transactions") { page.isDone }; page.get() }
            .transactions!!.map { it as com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto }.single().id
        val app = shadowOf(RuntimeEnvironment.getApplication())
        fun menuAction(index: Int): String {
            row()!!.findViewById<View>(R.id.more)!!.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            val item = menu.menu.getItem(index)
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
            shadowOf(Looper.getMainLooper()).idle()
            return item.title.toString()
        }

        // with no explorer kept, open asks which one (once the explorers are loaded); the chosen one, kept, opens the transaction
        waitFor("the explorer chooser") {
            assertEquals("Open in chain explorer", menuAction(1))
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        val chooser = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        chooser.listView.performItemClick(null, 1, 1)
        chooser.findViewById<CheckBox>(R.id.do_not_show_this_message)!!.isChecked = true
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://explorer.solana.com/tx/$id", opened.dataString)
        assertEquals("Explorer", GlobalContext.get().get<WalletStorage>().selectedExplorer)

        // the kept explorer names the open action, and share sends its link without asking
        waitFor("the kept explorer on the menu") {
            row()!!.findViewById<View>(R.id.more)!!.performClick()
            ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1).title.toString() == "Open Explorer"
        }
        assertEquals("Open Explorer", menuAction(1))
        assertEquals("https://explorer.solana.com/tx/$id", app.nextStartedActivity.dataString)
        assertEquals("Share", menuAction(0))
        val shared = app.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://explorer.solana.com/tx/$id", shared.getStringExtra(Intent.EXTRA_TEXT))
        assertTrue(ShadowDialog.getLatestDialog() === chooser)
    }
}

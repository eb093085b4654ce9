/*
 * Drives wallet transfers, transaction reads and the wallet tab through the app wired by
 * SignedInApp. Each test funds the address of the fixed phrase's first account on the stub chain,
 * imports that key, and opens the wallet tab. The tests then use the TransactionRepository from
 * Koin's global context and read back the balance, the transaction list, pushes and the explorer
 * menu. Results arrive on background threads and through main-thread listeners, so every check
 * waits with waitIdle on a condition. Remote config is restored after each test.
 */
package unnamed

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.feature.wallet.data.WalletStorage
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.transaction.presentation.TransactionListFragment
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.feature.wallet.presentation.WalletTabHostActivity
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitIdle
import java.math.BigDecimal
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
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
class TransactionRepositoryTest : SignedInApp() {

    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about".split(' ')
    /**
     * Index 0 is the imported wallet and index 1 of the same phrase is the recipient, a different
     * address known to the test.
     */
    private val wallet = SeedphraseHelper().deriveAccount(words, 0)
    private val recipient = SeedphraseHelper().deriveAccount(words, 1).address

    /** The phrase's first account imported as the wallet. */
    private fun importWallet() =
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()

    @After
    fun tearDown() {
        // FirebaseRemoteConfig is one shared instance, so this puts back the config from the data
        // file after the explorer test served its own.
        FirebaseRemoteConfig.getInstance().serveDataFile()
    }

    /**
     * Each call opens a new tab, so a second call shows the balance fetched at that moment.
     */
    private fun openTab(): WalletDetailsFragment {
        val (_, tab) = WalletTabHostActivity.open()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container) as WalletDetailsFragment
        // Transfers need walletId, and the balance text is blank until it is loaded, so both must
        // be ready before any check.
        waitIdle("wallet account and balance") {
            screen.walletId != null && screen.requireView().findViewById<TextView>(R.id.balance)!!.text.isNotEmpty()
        }
        return screen
    }

    @Test
    fun aTransferFromTheWalletLowersTheBalanceTheTabShows() {
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        importWallet()
        val screen = openTab()
        // The 40 USDT deposit shows as a USD balance.
        assertEquals("40 USD", screen.requireView().findViewById<TextView>(R.id.balance)!!.text.toString())
        val transactions = GlobalContext.get().get<TransactionRepository>()

        // the user's token comes through a Task listener on the main thread, so the looper runs meanwhile
        val sent = transactions.transferToken(screen.walletId!!, wallet.address, recipient, "USDT", BigDecimal("15"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        // waitIdle runs the main looper while polling, which lets the transfer get its token and
        // finish.
        waitIdle("transfer") { sent.isDone }
        assertNotNull(sent.get().transactionId)
        // After 15 were sent, 25 remain, so 100 is more than the account holds.
        val refused = transactions.transferToken(screen.walletId!!, wallet.address, recipient, "USDT", BigDecimal("100"))
            .timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("refusal") { refused.isDone }
        // The refusal fails the future, and its message carries the stub's reason.
        assertTrue(runCatching { refused.get() }.exceptionOrNull()!!.message!!.contains("Not enough USDT"))

        // A freshly opened tab shows 40 − 15 = 25.
        assertEquals("25 USD", openTab().requireView().findViewById<TextView>(R.id.balance)!!.text.toString())
    }

    @Test
    fun theTransferIsTheNewestTransactionOfTheWalletAccount() {
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        importWallet()
        val xid = openTab().walletId!!
        val transactions = GlobalContext.get().get<TransactionRepository>()
        // the subscription gets the account's transactions, and again when the transfer adds one
        val pushes = transactions.observeTransactions(xid, null).test()
        waitIdle("first push") { pushes.values().isNotEmpty() }
        // The two deposits are the account's first two transactions.
        assertEquals(2, pushes.values()[0].transactions!!.size)
        val sent = transactions.transferToken(xid, wallet.address, recipient, "SOL", BigDecimal("0.5")).timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("transfer") { sent.isDone }
        // Any push with three transactions is accepted, since intermediate pushes may come
        // between.
        waitIdle("push of the transfer") { pushes.values().any { it.transactions!!.size == 3 } }
        pushes.dispose()

        val all = transactions.getTransactions(xid, null, null).timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("transactions") { all.isDone }
        val list = all.get().transactions!!.map { it as com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto }
        // Newest first: the send, then the USDT deposit, then the earlier SOL deposit.
        assertEquals(listOf("SEND", "RECEIVE", "RECEIVE"), list.map { it.type })
        assertEquals(sent.get().transactionId, list[0].id)
        // stripTrailingZeros makes the comparison ignore scale, since BigDecimal equals counts
        // "-0.50" and "-0.5" as different. A send is negative.
        assertEquals(BigDecimal("-0.5"), list[0].transfers!!.single().amount!!.stripTrailingZeros())
        assertEquals(recipient, list[0].transfers!!.single().to)

        // one coin, and the page after the newest transaction
        val sol = transactions.getTransactions(xid, "SOL", list[0].id).timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("older SOL transactions") { sol.isDone }
        assertEquals(listOf(list[2].id), sol.get().transactions!!.map { (it as com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto).id })
    }

    @Test
    fun theWalletTabListsTheAccountsTransactionsAndTheTransferPushedAfter() {
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        server.depositToAddress("SOLANA", wallet.address, "USDT", 40.0)
        importWallet()
        val screen = openTab()
        // Returns empty until the list fragment and its recycler exist, so it can be polled from
        // the start. It reads only the rows currently attached.
        fun titles(): List<String> {
            val list = screen.childFragmentManager.findFragmentById(android.R.id.content) as? TransactionListFragment ?: return emptyList()
            val rows = list.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
            return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView>(R.id.title)?.text?.toString() }
        }
        waitIdle("the transactions on the wallet tab") { titles().size == 2 }
        assertEquals(listOf("Received USDT", "Received SOL"), titles())

        val sent = GlobalContext.get().get<TransactionRepository>()
            .transferToken(screen.walletId!!, wallet.address, recipient, "SOL", BigDecimal("0.5")).timeout(20, TimeUnit.SECONDS).toFuture()
        waitIdle("transfer") { sent.isDone }
        waitIdle("the pushed transfer on the list") { titles().size == 3 }
        // The pushed send appears at the top without reopening the tab.
        assertEquals(listOf("Sent SOL", "Received USDT", "Received SOL"), titles())
    }

    @Test
    fun showMoreOnAFullPageAddsTheOlderTransactions() {
        // 51 deposits are one more than a page of 50.
        repeat(51) { server.depositToAddress("SOLANA", wallet.address, "USDT", 1.0) }
        importWallet()
        val screen = openTab()
        fun rows(): List<android.view.View> {
            val list = screen.childFragmentManager.findFragmentById(android.R.id.content) as? TransactionListFragment ?: return emptyList()
            val rows = list.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return emptyList()
            return (0 until rows.childCount).map { rows.getChildAt(it) }
        }
        // Only transaction rows have a title, so the button row is not counted.
        fun count() = rows().count { it.findViewById<TextView>(R.id.title) != null }
        // a full page of 50 ends in "show more", which asks the page older than the last one shown
        waitIdle("the first page") { count() == 50 }
        rows().last { it is com.google.android.material.button.MaterialButton }.performClick()
        waitIdle("the older page") { count() == 51 }
        // The older page held one transaction, fewer than a full page, so no button follows it.
        assertTrue(rows().none { it is com.google.android.material.button.MaterialButton })
    }

    @Test
    fun aTransactionOpensInTheChosenChainExplorerWhichIsKeptWhenAsked() {
        // the remote wallet data names the chain's explorers
        fun explorer(name: String, host: String) =
            """{"name":"$name","txUrl":"https://$host/tx/{tx}","tokenUrl":"https://$host/token/{token}","accountUrl":"https://$host/account/{account}"}"""
        // Serves wallet data naming two explorers for the chain, each with URL templates where the
        // id fills {tx}.
        FirebaseRemoteConfig.getInstance().serve(mapOf("walletData" to
            """{"wallet":true,"trading":true,"payments":true,"explorers":{"SOLANA":[${explorer("Solscan", "solscan.io")},${explorer("Explorer", "explorer.solana.com")}]}}"""))
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        importWallet()
        val screen = openTab()
        // Looked up anew on each call, since the list fragment may not exist yet.
        val list = { screen.childFragmentManager.findFragmentById(android.R.id.content) as? TransactionListFragment }
        fun row(): View? {
            val rows = list()?.view?.findViewById<RecyclerView>(R.id.recycler_view) ?: return null
            return (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { it.findViewById<TextView>(R.id.title) != null }
        }
        waitIdle("the transaction") { row() != null }
        // The single transaction's id, read from the repository, builds the expected URL.
        val id = GlobalContext.get().get<TransactionRepository>().getTransactions(screen.walletId!!, null, null)
            .timeout(20, TimeUnit.SECONDS).toFuture().let { page -> waitIdle("transactions") { page.isDone }; page.get() }
            .transactions!!.map { it as com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto }.single().id
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Clicks the row's menu button and fires the item at the given index directly through the
        // popup's listener. It then runs the main looper and returns the item's title. Index 1
        // opens the transaction and index 0 shares it.
        fun menuAction(index: Int): String {
            row()!!.findViewById<View>(R.id.more)!!.performClick()
            val menu = ShadowPopupMenu.getLatestPopupMenu()
            val item = menu.menu.getItem(index)
            shadowOf(menu).onMenuItemClickListener.onMenuItemClick(item)
            shadowOf(Looper.getMainLooper()).idle()
            return item.title.toString()
        }

        // with no explorer kept, open asks which one (once the explorers are loaded); the chosen one, kept, opens the transaction
        waitIdle("the explorer chooser") {
            // The chooser appears only once the explorers are loaded, so the menu action is
            // repeated until a dialog shows. Each try also checks the item's label.
            assertEquals("Open in chain explorer", menuAction(1))
            ShadowDialog.getLatestDialog()?.isShowing == true
        }
        val chooser = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Position 1 picks the second explorer.
        chooser.listView.performItemClick(null, 1, 1)
        // The checkbox keeps the choice, so later opens skip the chooser.
        chooser.findViewById<CheckBox>(R.id.do_not_show_this_message)!!.isChecked = true
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = app.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://explorer.solana.com/tx/$id", opened.dataString)
        // The kept choice is stored by name.
        assertEquals("Explorer", GlobalContext.get().get<WalletStorage>().selectedExplorer)

        // the kept explorer names the open action, and share sends its link without asking
        waitIdle("the kept explorer on the menu") {
            row()!!.findViewById<View>(R.id.more)!!.performClick()
            // The menu label follows the kept explorer, which may update only after the choice is
            // saved, so it is polled.
            ShadowPopupMenu.getLatestPopupMenu().menu.getItem(1).title.toString() == "Open Explorer"
        }
        assertEquals("Open Explorer", menuAction(1))
        assertEquals("https://explorer.solana.com/tx/$id", app.nextStartedActivity.dataString)
        assertEquals("Share", menuAction(0))
        val shared = app.nextStartedActivity
        assertEquals(Intent.ACTION_SEND, shared.action)
        assertEquals("https://explorer.solana.com/tx/$id", shared.getStringExtra(Intent.EXTRA_TEXT))
        // The latest dialog is still the chooser, so neither open nor share asked again.
        assertTrue(ShadowDialog.getLatestDialog() === chooser)
    }
}

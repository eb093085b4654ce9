/*
 * Covers the transfer form reached from the wallet tab's send action. setUp deposits 2 SOL at the
 * address of account 0 of the fixed phrase and imports its key; account 1's address is the
 * recipient. openTransfer waits for the wallet's walletId, clicks send, builds
 * WalletTransferActivity from the recorded intent, and waits for a Success form state and the
 * amount field. Helpers type into fields, find the TextInputLayout error above a field, and fetch
 * the server's transactions for the view model's xid, which is how the tests see what was sent.
 * tearDown has FirebaseRemoteConfig serve its data file after every test, since one test serves
 * its own map.
 */
package com.zalveria.android.feature.wallet.transfer

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.R
import com.zalveria.android.feature.account.select.AccountSelectDialogFragment
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.presentation.WalletTabHostActivity
import com.zalveria.android.feature.wallet.transaction.data.model.TransactionDto
import com.zalveria.android.model.Success
import com.zalveria.android.util.extensions.shortened
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AccountRepository
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.SeedphraseHelper
import unnamed.TransactionRepository
import java.math.BigDecimal
import java.util.UUID
import java.util.concurrent.TimeUnit
import org.junit.After

/**
 * Send on the wallet tab opens the transfer form of the wallet's account; the typed address and
 * amount of the wallet's coin go to the server as a transfer, whose result sheet then shows. A
 * recipient that is no address, or more than the wallet holds, is marked on its field and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletTransferActivityTest : SignedInApp() {

    /**
     * Both accounts come from one phrase. Index 0 is the funded sender, and index 1 gives a
     * different address to send to.
     */
    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about".split(' ')
    private val wallet = SeedphraseHelper().deriveAccount(words, 0)
    private val recipient = SeedphraseHelper().deriveAccount(words, 1).address

    @Before
    fun setUp() {
        // The 2 SOL covers the 0.5 that is sent and makes the 3 in the refused-amount test more
        // than the balance.
        server.depositToAddress("SOLANA", wallet.address, "SOL", 2.0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
    }

    @After
    fun tearDown() {
        FirebaseRemoteConfig.getInstance().serveDataFile()
    }

    /** The wallet tab's send, and the transfer form it opens once the wallet's coin is known. */
    private fun openTransfer(): WalletTransferActivity {
        val (host, tab) = WalletTabHostActivity.open()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container) as WalletDetailsFragment
        waitFor("wallet account") { screen.walletId != null }
        screen.requireView().findViewById<View>(R.id.wallet_action_send)!!.performClick()
        val started = shadowOf(host).nextStartedActivity
        assertEquals(WalletTransferActivity::class.java.name, started.component!!.className)
        val activity = Robolectric.buildActivity(WalletTransferActivity::class.java, started).setup().get()
        // The amount field is awaited as well as the state, because type() looks it up with a
        // non-null assertion.
        waitFor("transfer form") { activity.form().viewModel.formState is Success && activity.findViewById<View>(R.id.decimal) != null }
        return activity
    }

    private fun WalletTransferActivity.type(field: Int, text: String) {
        findViewById<EditText>(field)!!.setText(text)
        // Idling the main looper runs whatever the text change scheduled before the caller reads
        // the form.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun WalletTransferActivity.fieldError(field: Int): CharSequence? {
        var parent = findViewById<View>(field)!!.parent
        // Walks up the view parents to the TextInputLayout that holds the error text. If no such
        // ancestor exists, the walk reaches a null parent and throws.
        while (parent !is TextInputLayout) parent = parent.parent
        return parent.error
    }

    /**
     * single() throws unless exactly one WalletTransferFragment is attached.
     */
    private fun WalletTransferActivity.form() = supportFragmentManager.fragments.filterIsInstance<WalletTransferFragment>().single()

    /** Types half a coin to [recipient], sends it once the send button is enabled and waits for the result sheet; the form. */
    private fun WalletTransferActivity.sendHalfToRecipient(): WalletTransferFragment {
        type(R.id.edit_text, recipient)
        type(R.id.decimal, "0.5")
        // Send is clicked only after the button reports enabled, which happens once both typed
        // values are in the form.
        waitFor("send enabled") { findViewById<View>(R.id.button_send)!!.isEnabled }
        findViewById<View>(R.id.button_send)!!.performClick()
        // The result sheet is a child fragment tagged transaction_result. Its appearance is what
        // marks the send as answered.
        return form().also { waitFor("result sheet") { it.childFragmentManager.findFragmentByTag("transaction_result") != null } }
    }

    private fun transactions(xid: UUID): List<TransactionDto> {
        // The request is turned into a future with a 20-second timeout. waitFor polls isDone
        // instead of blocking on get, and get then returns the page or rethrows its error.
        val page = GlobalContext.get().get<TransactionRepository>().getTransactions(xid, null, null).timeout(20, TimeUnit.SECONDS).toFuture()
        waitFor("transactions") { page.isDone }
        // transactions!! throws if the page carries no list, and each entry is cast to
        // TransactionDto.
        return page.get().transactions!!.map { it as TransactionDto }
    }

    @Test
    fun sendTransfersTheTypedAmountOfTheWalletsCoinToTheTypedAddress() {
        val activity = openTransfer()
        val fragment = activity.sendHalfToRecipient()
        // first() is taken as the send just made; the same list also holds the setUp deposit,
        // which the refusal test reads as RECEIVE.
        val sent = transactions(fragment.viewModel.xid).first()
        assertEquals("SEND", sent.type)
        assertEquals(recipient, sent.transfers!!.single().to)
        // The amount is negative from the sender's side. stripTrailingZeros makes BigDecimal
        // equals ignore scale, so -0.50 matches -0.5.
        assertEquals(BigDecimal("-0.5"), sent.transfers!!.single().amount!!.stripTrailingZeros())

        // closing the result sheet ends the transfer screen
        fragment.childFragmentManager.findFragmentByTag("transaction_result")!!.requireView().findViewById<View>(R.id.close)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun anInvalidAddressOrMoreThanTheBalanceIsMarkedAndNotSent() {
        val activity = openTransfer()
        // A non-address with a valid amount, so the address field is the one expected to be
        // marked.
        activity.type(R.id.edit_text, "not-an-address")
        activity.type(R.id.decimal, "0.5")
        activity.findViewById<View>(R.id.button_send)!!.performClick()
        waitFor("address error") { activity.fieldError(R.id.edit_text) != null }

        activity.type(R.id.edit_text, recipient)
        // 3 is more than the 2 deposited. With a valid address now typed, the address error clears
        // and the amount field is marked instead.
        activity.type(R.id.decimal, "3")
        assertNull(activity.fieldError(R.id.edit_text))
        activity.findViewById<View>(R.id.button_send)!!.performClick()
        waitFor("amount error") { activity.fieldError(R.id.decimal) != null }

        // Only the setUp deposit is on record, which shows that neither refused click sent
        // anything.
        assertEquals(listOf("RECEIVE"), transactions(activity.form().viewModel.xid).map { it.type })
    }

    @Test
    fun theAccountPickerListsTheWalletAccountsAndTheChosenOneBecomesTheSender() {
        val activity = openTransfer()
        // a second wallet account of the chain, connected as the app connects a stored wallet
        val second = SeedphraseHelper().deriveAccount(words, 1)
        // The sync is not awaited here; the fragment's accountList is polled for both accounts
        // instead.
        GlobalContext.get().get<AccountRepository>().syncSolanaAccounts(listOf(second)).subscribe()
        val fragment = activity.form()
        waitFor("both accounts") { fragment.accountList?.size == 2 }
        // The sender selected before the picker is opened, kept to compare against after the
        // choice.
        val first = fragment.viewModel.formState!!.data!!.selectedAccountId

        val recycler = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The row with a wallet icon is the sender row, and clicking it opens the account picker.
        recycler.children.first { it.findViewById<View>(R.id.wallet_icon) != null }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val picker = fragment.childFragmentManager.fragments.filterIsInstance<AccountSelectDialogFragment>().single()
        val list = picker.dialog!!.findViewById<RecyclerView>(R.id.list)!!
        // Measuring and laying out the list by hand creates its rows without a real window. The
        // 1000 px square leaves room for both rows.
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val rows = list.children.toList()
        assertEquals(setOf(wallet.address.shortened(), second.address.shortened()),
            rows.map { it.findViewById<android.widget.TextView>(R.id.address)!!.text.toString() }.toSet())
        // the sending account is marked
        val marked = rows.single { it.findViewById<View>(R.id.check_mark)!!.isVisible }
        assertEquals(wallet.address.shortened(), marked.findViewById<android.widget.TextView>(R.id.address)!!.text.toString())

        // The unmarked row is the second account. Picking it must make that account the sender and
        // dismiss the picker.
        rows.single { it !== marked }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The second account's xid is found by matching its public key among the form's accounts.
        val chosen = fragment.accountList!!.single { it.publicKey == second.address }.xid
        waitFor("the chosen account sends") { fragment.viewModel.formState?.data?.selectedAccountId == chosen }
        assertFalse(chosen == first)
        assertTrue(fragment.childFragmentManager.fragments.none { it is AccountSelectDialogFragment })
    }

    @Test
    fun theResultSheetListsTheTransferAndItsTransactionRowOpensItInTheKeptExplorer() {
        // Serves a walletData config with one SOLANA explorer whose txUrl has a {tx} placeholder.
        // setExplorerId then keeps that explorer by name.
        FirebaseRemoteConfig.getInstance().serve(mapOf("walletData" to
            """{"wallet":true,"trading":true,"payments":true,"explorers":{"SOLANA":[{"name":"Solscan","txUrl":"https://solscan.io/tx/{tx}","tokenUrl":"","accountUrl":""}]}}"""))
        GlobalContext.get().get<ExplorerStateHolder>().setExplorerId("Solscan")
        val activity = openTransfer()
        val fragment = activity.sendHalfToRecipient()
        val id = transactions(fragment.viewModel.xid).first().id!!

        // the sheet lists the server's attributes of the transfer: the recipient and the transaction
        val list = fragment.childFragmentManager.findFragmentByTag("transaction_result")!!.requireView().findViewById<RecyclerView>(R.id.dialog_list)!!
        list.measure(0, 0); list.layout(0, 0, 1000, 1000)
        val values = list.children.map { it.findViewById<android.widget.TextView>(R.id.value)?.text?.toString() }.toList()
        // A transaction id is shown as its first 10 characters followed by "...".
        // values.toString() is the failure message, so it lists what the sheet showed.
        assertTrue(values.toString(), recipient in values && "${id.take(10)}..." in values)
        val transaction = list.children.single { it.findViewById<android.widget.TextView>(R.id.value)?.text == "${id.take(10)}..." }
        // once the explorers have loaded, a tap on the transaction opens it in the kept explorer
        waitFor("the transaction in the explorer") {
            transaction.findViewById<View>(R.id.value)!!.performClick()
            // peekNextStartedActivity reads the start without taking it off the list, so
            // nextStartedActivity below still gets the same intent.
            shadowOf(activity).peekNextStartedActivity()?.action == Intent.ACTION_VIEW
        }
        // {tx} is filled with the full id, not the shortened one shown in the row.
        assertEquals("https://solscan.io/tx/$id", shadowOf(activity).nextStartedActivity.dataString)

        // rows scrolled above the list (down, then back a little) show its top divider
        list.layout(0, 0, 1000, 60); list.scrollBy(0, 30); list.scrollBy(0, -10)
        // After shrinking the list to 60 px high, then scrolling down 30 and back up 10, it rests
        // 20 px from its top. That offset is what makes the divider in its parent show.
        assertTrue((list.parent as View).findViewById<View>(R.id.divider_top)!!.isVisible)
    }
}

package com.zalveria.android.feature.wallet.setup.import_.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.setup.derivable.accounts.presentation.WalletSetupDerivableAccountsFragment
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitIdle
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.SeedphraseHelper
import unnamed.WalletPreferences
import unnamed.WalletRepository
import unnamed.WalletSetupFlow

/** The import flow of the wallet setup, as the wallet tab starts it, against the server stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletSetupImportFragmentTest : SignedInApp() {

    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
    private val second by lazy { SeedphraseHelper().deriveAccount(phrase.split(' '), 1) }

    /** The import step as the wallet tab opens it, with 2.5 SOL on the phrase's second account. */
    private fun openImport(): WalletSetupActivity {
        server.depositToAddress("SOLANA", second.address, "SOL", 2.5)
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Import)
        return Robolectric.buildActivity(WalletSetupActivity::class.java, intent).setup().get()
    }

    private fun awaitSecondAccountBalance(list: RecyclerView) = waitIdle("balance of the second account") {
        list.measure(0, 0); list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(1)?.itemView?.findViewById<TextView>(R.id.nativeBalance)?.text?.toString() == "2.5 SOL"
    }

    @Test
    fun importRefusesWrongOrderThenStoresTheChosenAccountOfThePhrase() {
        val activity = openImport()

        val input = activity.findViewById<EditText>(R.id.edit_text)!!
        val container = activity.findViewById<TextInputLayout>(R.id.edit_text_container)!!
        input.setText(phrase.split(' ').let { listOf(it.last()) + it.dropLast(1) }.joinToString(" "))
        activity.findViewById<View>(R.id.button_next)!!.performClick()
        waitIdle("checksum error") { container.error != null }
        assertEquals(activity.getString(R.string.wallet_setup_import_error_checksum_not_match), container.error.toString())

        input.setText(phrase)
        activity.findViewById<View>(R.id.button_next)!!.performClick()
        waitIdle("derivable accounts step") { activity.supportFragmentManager.findFragmentById(R.id.container) is WalletSetupDerivableAccountsFragment }
        val step = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val list = step.findViewById<RecyclerView>(R.id.recycler_view)!!
        val next = step.findViewById<View>(R.id.button_next)!!
        // the phrase's accounts with their balances on the chain; nothing is chosen yet
        awaitSecondAccountBalance(list)
        assertFalse(next.isEnabled)
        // the last row derives the next four accounts of the phrase
        assertEquals(5, list.adapter!!.itemCount)
        list.findViewHolderForAdapterPosition(4)!!.itemView.findViewById<View>(R.id.button)!!.performClick()
        waitIdle("more accounts") { list.adapter!!.itemCount == 9 }

        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        waitIdle("selection") { next.isEnabled }
        // rows scrolled above the list show its top divider
        list.layout(0, 0, 1080, 200); list.scrollBy(0, 100)
        assertTrue(step.findViewById<View>(R.id.divider)!!.isVisible)
        next.performClick()
        // the stored wallet's setup goes on to its PIN step; skipping it ends the setup as done
        waitIdle("PIN step") { activity.supportFragmentManager.findFragmentById(R.id.container) is WalletSetupSecurityFragment }
        // the import step, shown again for a moment by the back stack's pop, left its delayed focus call behind
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val stored = GlobalContext.get().get<WalletRepository>().loadWallets()
        assertEquals(listOf(second.address), stored.map { it.address })
        assertEquals(phrase, GlobalContext.get().get<WalletPreferences>().getPreferences().getString("SeedPhrase", null))
    }

    @Test
    fun aPhraseEndedByATappedSuggestionImportsTheAccountsOfThePhrase() {
        val activity = openImport()
        val input = activity.findViewById<EditText>(R.id.edit_text)!!
        // the last word typed up to "abou", then taken from the suggestions, which add a space after it
        input.setText(phrase.dropLast(2))
        input.append("u")
        val suggestions = activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        waitIdle("suggestion") { suggestions.measure(0, 0); suggestions.layout(0, 0, 1080, 400); suggestions.findViewHolderForAdapterPosition(0) != null }
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chip)!!.performClick()
        assertEquals("$phrase ", input.text.toString())

        activity.findViewById<View>(R.id.button_next)!!.performClick()
        waitIdle("derivable accounts step") { activity.supportFragmentManager.findFragmentById(R.id.container) is WalletSetupDerivableAccountsFragment }
        awaitSecondAccountBalance(activity.supportFragmentManager.findFragmentById(R.id.container)!!.requireView().findViewById(R.id.recycler_view)!!)
    }
}

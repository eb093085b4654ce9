/*
 * Walks the create flow of WalletSetupActivity: past its first step, through the twelve generated
 * words read from the list, a refused rotated order, and then the right order. Storage is read
 * between steps to show that a refusal writes nothing. After acceptance, the stored phrase and the
 * repository's Solana wallet must match account 0 derived from the shown words.
 */
package com.zalveria.android.feature.wallet.setup.create.presentation

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputLayout
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.test.KoinApp
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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
import unnamed.WalletModules
import unnamed.WalletPreferences
import unnamed.WalletRepository
import unnamed.WalletSetupFlow

/** Creating a wallet: the seed phrase is shown, typed back in order, and its key kept in the secure storage. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletSetupCreateTest : KoinApp() {

    override val extraModules = arrayOf(WalletModules.wallet)

    @Test
    fun createShowsSeedphraseRefusesWrongOrderAndStoresWallet() {
        // The activity is started as the wallet tab starts it, with WalletSetupFlow.Create under
        // "FLOW".
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Create)
        val activity = Robolectric.buildActivity(WalletSetupActivity::class.java, intent).setup().get()
        // The first next click leaves the opening step for the create step.
        activity.findViewById<TextView>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the create step: twelve numbered words
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)!!
        // The words appear asynchronously, so the test waits until the adapter holds 12 of them.
        assertTrue(awaitMain { list.adapter?.itemCount == 12 })
        list.measure(0, 0)
        // A 4000-pixel height is meant to fit all twelve rows, so every position has a view
        // holder.
        list.layout(0, 0, 1000, 4000)
        // Rows are sorted by their shown number, and those numbers must be exactly 1 to 12, so
        // words holds the phrase in order.
        val words = (0 until 12).map { i ->
            val item = list.findViewHolderForAdapterPosition(i)!!.itemView
            item.findViewById<TextView>(R.id.number)!!.text.toString().toInt() to item.findViewById<TextView>(R.id.word)!!.text.toString()
        }.sortedBy { it.first }.also { assertEquals((1..12).toList(), it.map { w -> w.first }) }.map { it.second }
        activity.findViewById<TextView>(R.id.button_next)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // the confirm step: the same words in another order are refused and nothing is stored
        val storage = GlobalContext.get().get<WalletPreferences>().getPreferences()
        val input = activity.findViewById<EditText>(R.id.edit_text)!!
        val container = activity.findViewById<TextInputLayout>(R.id.edit_text_container)!!
        // Rotating moves the last word to the front, so w1..w12 becomes w12 w1..w11: the same
        // words in the wrong order.
        input.setText((listOf(words.last()) + words.dropLast(1)).joinToString(" "))
        activity.findViewById<TextView>(R.id.button_next)!!.performClick()
        // The error is set on the container asynchronously, so it is awaited.
        assertTrue(awaitMain { container.error != null })
        assertNull(storage.getString("SeedPhrase", null))
        // A refusal keeps the setup open.
        assertFalse(activity.isFinishing)

        input.setText(words.joinToString(" "))
        activity.findViewById<TextView>(R.id.button_next)!!.performClick()
        // the stored wallet's setup goes on to its PIN step
        assertTrue(awaitMain { activity.supportFragmentManager.findFragmentById(R.id.container) is WalletSetupSecurityFragment })
        // The phrase is stored exactly as the words joined by single spaces.
        assertEquals(words.joinToString(" "), storage.getString("SeedPhrase", null))
        val expected = SeedphraseHelper().deriveAccount(words, 0)
        // The repository's wallet must equal account index 0 of the phrase, so creation stores
        // that index.
        assertEquals(expected, GlobalContext.get().get<WalletRepository>().loadSolanaWallet())
    }
}

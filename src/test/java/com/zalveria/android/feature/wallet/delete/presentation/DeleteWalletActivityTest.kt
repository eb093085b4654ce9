/*
 * Checks that the delete screen, once its dialog is confirmed, finishes with RESULT_OK and removes
 * the stored private key and seed phrase. The test first writes an account derived from a fixed
 * phrase into the storage that WalletPreferences gives out. It then waits until the screen's
 * subtitle shows that account's address, clicks delete and the dialog's positive button, and reads
 * the same storage again.
 */
package com.zalveria.android.feature.wallet.delete.presentation

import android.content.DialogInterface
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.test.KoinApp
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.SeedphraseHelper
import unnamed.WalletModules
import unnamed.WalletPreferences

/** Deleting the wallet from its screen removes its key and seed phrase from the secure storage. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeleteWalletActivityTest : KoinApp() {

    /**
     * The phrase is split on single spaces into the word list the helper derives from, so it must
     * stay single-spaced.
     */
    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    /**
     * WalletModules.wallet starts after the app's modules, so both the test and the screen resolve
     * WalletPreferences from that Koin graph.
     */
    override val extraModules = arrayOf(WalletModules.wallet)

    @Test
    fun deleteRemovesKeyAndSeedphrase() {
        // Account index 0 matches the Index_SOLANA value written below.
        val wallet = SeedphraseHelper().deriveAccount(phrase.split(' '), 0)
        val storage = GlobalContext.get().get<WalletPreferences>().getPreferences()
        // commit writes synchronously, unlike apply, so the key, index and phrase are in place
        // before the activity is built.
        storage.edit()
            .putString("PrivateKey_SOLANA", Base64.encodeToString(wallet.privateKey.toByteArray(), Base64.DEFAULT))
            .putInt("Index_SOLANA", 0)
            .putString("SeedPhrase", phrase)
            .commit()

        val activity = Robolectric.buildActivity(DeleteWalletActivity::class.java).setup().get()
        val address = activity.findViewById<TextView>(R.id.subtitle)!!
        // Waiting for the derived address shows the screen has loaded the stored wallet before
        // deletion is tried.
        assertTrue(awaitMain { address.text.toString() == wallet.address })

        activity.findViewById<TextView>(R.id.button_delete)!!.performClick()
        // Idling the main looper lets the click's dialog show before getLatestDialog reads it.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Storage is checked only after the screen is finishing, so the removal must be done by
        // then.
        assertTrue(awaitMain { activity.isFinishing })
        assertFalse(storage.contains("PrivateKey_SOLANA"))
        assertFalse(storage.contains("SeedPhrase"))
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

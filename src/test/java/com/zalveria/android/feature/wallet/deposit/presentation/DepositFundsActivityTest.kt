/*
 * Checks that the deposit screen shows the address derived from the stored private key, sets a QR
 * image and copies the address to the clipboard. Only the key and its index are written to
 * WalletPreferences before the activity is built. The address text is awaited because it shows
 * after setup rather than during it.
 */
package com.zalveria.android.feature.wallet.deposit.presentation

import android.content.ClipboardManager
import android.content.Context
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import com.zalveria.android.R
import com.zalveria.test.KoinApp
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.SeedphraseHelper
import unnamed.WalletModules
import unnamed.WalletPreferences

/** The deposit screen shows the stored wallet's address, as text and QR code, and copies it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DepositFundsActivityTest : KoinApp() {

    /**
     * The wallet module provides the WalletPreferences the test writes to and the screen reads
     * from.
     */
    override val extraModules = arrayOf(WalletModules.wallet)

    @Test
    fun showsAndCopiesTheWalletAddress() {
        val phrase = "legal winner thank year wave sausage worth useful legal winner thank yellow"
        val wallet = SeedphraseHelper().deriveAccount(phrase.split(' '), 0)
        // No seed phrase is stored, so the screen needs only the private key and its index.
        GlobalContext.get().get<WalletPreferences>().getPreferences().edit()
            .putString("PrivateKey_SOLANA", Base64.encodeToString(wallet.privateKey.toByteArray(), Base64.DEFAULT))
            .putInt("Index_SOLANA", 0)
            .commit()

        val activity = Robolectric.buildActivity(DepositFundsActivity::class.java).setup().get()
        val address = activity.findViewById<TextView>(R.id.text_wallet_address)!!
        assertTrue(awaitMain { address.text.toString() == wallet.address })
        // Only the presence of a drawable is checked, not what the QR code encodes.
        assertNotNull(activity.findViewById<ImageView>(R.id.image)!!.drawable)

        activity.findViewById<TextView>(R.id.btn_copy)!!.performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The clipboard is read right after the click with no waiting, so the copy must happen
        // synchronously on the click.
        assertEquals(wallet.address, clipboard.primaryClip!!.getItemAt(0).text.toString())
    }
}

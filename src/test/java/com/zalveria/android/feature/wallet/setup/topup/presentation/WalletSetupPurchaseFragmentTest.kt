/*
 * Checks the setup branch where the PIN step is skipped for a wallet just imported through
 * ExplorerStateHolder. Skip on WalletSetupSecurityFragment must bring WalletSetupPurchaseFragment
 * into the container. Buy there starts a VIEW intent whose walletAddress query value is the
 * derived wallet's address. The test polls the activity's started-for-result list for it, because
 * the intent is not there at once. Skip on the purchase step must then finish the activity with
 * RESULT_OK.
 */
package com.zalveria.android.feature.wallet.setup.topup.presentation

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.feature.wallet.setup.security.presentation.WalletSetupSecurityFragment
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitIdle
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.SeedphraseHelper
import unnamed.WalletSetupFlow

/**
 * A new wallet whose PIN step is skipped gets the top-up offer: buy opens the purchase page of the
 * wallet's account, skip ends the setup.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletSetupPurchaseFragmentTest : SignedInApp() {

    @Test
    fun skippingThePinOffersThePurchasePageOfTheNewWallet() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        // Account 0 of the fixed twelve-word phrase. Its private key is imported below, and its
        // address is what the purchase URL must carry.
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        // the new wallet is no account of the user yet: the wallet tab has not seen it

        val intent = Intent(RuntimeEnvironment.getApplication(), WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Create)
        val activity = Robolectric.buildActivity(WalletSetupActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, WalletSetupSecurityFragment()).commitNow()
        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        // The skip click only schedules the fragment swap. Idling the main looper runs that swap
        // before the container is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.container) is WalletSetupPurchaseFragment)

        activity.findViewById<View>(R.id.button_buy)!!.performClick()
        var page: Intent? = null
        // The lambda stores each read in page and reports whether one was found. waitIdle repeats
        // it until a start is recorded, and the asserts below use the last stored value.
        waitIdle("purchase page") { page = shadowOf(activity).nextStartedActivityForResult?.intent; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        assertEquals(wallet.address, page!!.data!!.getQueryParameter("walletAddress"))

        activity.findViewById<View>(R.id.button_skip)!!.performClick()
        // The purchase fragment now fills the container, so this button_skip is its own. Because
        // buy only started the page, the activity is still open until this click finishes it.
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

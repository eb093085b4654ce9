/*
 * Follows buy from the wallet tab to the purchase page. Each test imports the account derived from
 * the fixed phrase through ExplorerStateHolder. The first two open the wallet tab host and read
 * WalletDetailsFragment.walletId, which stays null when signed out. In the main case, the top-up
 * intent the host recorded is built into WalletTopUpActivity. The test then polls that activity
 * for a VIEW intent carrying the wallet's address and the coin code. The last case bypasses the
 * screens: it gives WalletRedirectViewModel a RequestService whose payment-URL answer has no page,
 * and expects Failure on accountLiveData.
 */
package com.zalveria.android.feature.wallet.topup.presentation

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletDetailsFragment
import com.zalveria.android.feature.wallet.presentation.WalletTabHostActivity
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlRequest
import com.zalveria.android.feature.wallet.topup.data.model.BuildPaymentUrlResponse
import com.zalveria.android.model.Failure
import com.zalveria.android.model.Resource
import com.zalveria.test.SignedInApp
import com.zalveria.test.waitIdle
import io.reactivex.rxjava3.core.Single
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.AbstractResponseEvent
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.IncomingEvent
import unnamed.RequestService
import unnamed.SeedphraseHelper
import unnamed.WalletRedirectViewModel

/** The wallet tab's buy action opens the top-up screen, which opens the purchase page of the wallet's account. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletTopUpActivityTest : SignedInApp() {

    @Test
    fun buyOnTheWalletTabOpensThePurchasePageOfTheWalletsAccount() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()

        // open returns the host activity and the wallet tab fragment as a pair.
        val (host, tab) = WalletTabHostActivity.open()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container) as WalletDetailsFragment
        // the stored wallet becomes the user's SOLANA account on the server
        waitIdle("wallet account") { screen.walletId != null }

        screen.requireView().findViewById<View>(R.id.wallet_action_buy)!!.performClick()
        // Taken off the started-for-result list too, which holds every start: else the wait below
        // reads it instead of the purchase page whenever the page comes after the screen's setup.
        val started = shadowOf(host).nextStartedActivityForResult.intent
        // Robolectric only records started intents and does not launch them. So the recorded
        // intent is built into a real WalletTopUpActivity below.
        assertEquals(WalletTopUpActivity::class.java.name, started.component!!.className)

        val topUp = Robolectric.buildActivity(WalletTopUpActivity::class.java, started).setup().get()
        var page: Intent? = null
        // Only the top-up activity's own starts are polled here; the host's list was already
        // drained above.
        waitIdle("purchase page") { page = shadowOf(topUp).nextStartedActivityForResult?.intent; page != null }
        assertEquals(Intent.ACTION_VIEW, page!!.action)
        val url: Uri = page!!.data!!
        assertEquals("127.0.0.1", url.host)
        assertEquals(wallet.address, url.getQueryParameter("walletAddress"))
        assertEquals("sol", url.getQueryParameter("currencyCode"))
    }

    @Test
    fun withoutTheWalletsAccountBuyOpensNothing() {
        // signed out: the wallet can't be made an account on the server
        FirebaseAuth.getInstance().signOut()
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()

        val (host, tab) = WalletTabHostActivity.open()
        val screen = tab.childFragmentManager.findFragmentById(R.id.container) as WalletDetailsFragment
        screen.requireView().findViewById<View>(R.id.wallet_action_buy)!!.performClick()
        // walletId is still null when buy is clicked, and nextStartedActivity returns null when
        // nothing was started, so the click started nothing.
        assertNull(screen.walletId)
        assertNull(shadowOf(host).nextStartedActivity)
    }

    @Test
    fun withoutAPurchasePageFromTheServerTheScreenGetsAFailure() {
        val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        val wallet = SeedphraseHelper().deriveAccount(words.split(' '), 0)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(wallet.privateKey, Chain.Solana, 0).blockingAwait()
        // the server answers the wallet's account with no purchase page
        val requests = koin.get<RequestService>()
        val noPage = object : RequestService {
            override fun send(request: AbstractResponseEvent): Single<IncomingEvent> =
                if (request is BuildPaymentUrlRequest) Single.just(BuildPaymentUrlResponse(request.responseId, "OK", null, null))
                else requests.send(request)
        }

        // The view model is built directly, with an empty Uri and the filtered service. Koin fills
        // its last two parameters by type.
        val viewModel = WalletRedirectViewModel(Uri.EMPTY, noPage, koin.get(), koin.get())
        var state: Resource<String>? = null
        // observeForever needs no lifecycle owner, so the LiveData is active without any activity.
        // The first value it posts ends the wait.
        viewModel.accountLiveData.observeForever { state = it }
        waitIdle("the screen's state") { state != null }
        assertTrue(state is Failure)
    }
}

package com.zalveria.android.feature.referral

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.zalveria.android.feature.referral.data.PersistentReferralCodeStorage
import com.zalveria.android.feature.referral.data.model.ReferralCodeData
import com.zalveria.android.feature.referral.presentation.ReferralHubBottomSheetDialogFragment
import com.zalveria.android.model.Success
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.QuietOneSignal
import com.zalveria.test.SignedOutApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ClosePopupEffect
import unnamed.LoadWalletEffect
import unnamed.OpenDepositEffect
import unnamed.ReferralCodeStorage
import unnamed.ReferralViewModel
import unnamed.ShowDialogEffect

/** A referral code from an app link is kept and linked to the account made on sign-up (linkReferralReq); the referrer's hub counts it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], shadows = [QuietOneSignal::class], instrumentedPackages = ["com.onesignal"])
class ReferralLinkTest : SignedOutApp() {

    private lateinit var storage: ReferralCodeStorage

    @Before
    fun setUp() {
        storage = koin.get()
        userManager.userResource.subscribe()
        idleUntil { user()?.isAnonymous == true }
    }

    override fun timedOut() = super.timedOut() + ", code ${storage.getCode()}"

    private fun signUp(email: String) {
        userManager.handle(ShowDialogEffect(email, "secret-pass1"))
        idleUntil { user()?.email == email }
    }

    /** Signed out, the app goes on with a new anonymous user. */
    private fun signOut() {
        auth.signOut()
        userManager.handle(OpenDepositEffect)
        idleUntil { user()?.isAnonymous == true }
    }

    /** The referral hub's data of the signed-in user. */
    private fun referral(): ReferralCodeData {
        val viewModel = koin.get<ReferralViewModel>()
        viewModel.getReferralDetails()
        idleUntil { viewModel.referralData.value is Success }
        return (viewModel.referralData.value as Success).data
    }

    @Test
    fun codeFromALinkIsLinkedToTheAccountMadeOnSignUp() {
        signUp("ann@example.com")
        val code = referral().referralCode
        assertEquals(0, referral().stats?.pendingReferrals)
        signOut()

        // Ann's link, opened on another device
        val main = Robolectric.buildActivity(
            MainActivity::class.java,
            Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/referral?code=$code")),
        ).setup()
        assertEquals(code, storage.getCode())
        // onboarding is not done on this device: sign-up is offered after it
        assertTrue(storage.readyToApply)
        // an anonymous user links nothing, however often the socket authenticates (here once more)
        val anonymous = userManager.userSubject.value
        userManager.handle(LoadWalletEffect(null))
        idleUntil { userManager.userSubject.value !== anonymous }

        val before = server.requests.size
        signUp("bob@example.com")
        idleUntil { storage.getCode() == null }
        // linked once, after the authentication of the account made on sign-up
        assertEquals(1, server.requests.count { it == "linkReferralReq" })
        assertEquals(listOf("authReq", "linkReferralReq"), server.requests.drop(before).filter { it == "authReq" || it == "linkReferralReq" }.take(2))

        // back on Ann's account, her referral hub (app link /referral/hub) counts Bob
        signOut()
        userManager.handle(ClosePopupEffect("ann@example.com", "secret-pass1"))
        idleUntil { user()?.email == "ann@example.com" && !user()!!.isAnonymous }
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/referral/hub")))
        idleUntil { main.get().supportFragmentManager.findFragmentByTag("REFERRAL_HUB")?.view != null }
        val hub = (main.get().supportFragmentManager.findFragmentByTag("REFERRAL_HUB") as ReferralHubBottomSheetDialogFragment).binding
        idleUntil { hub.referralLinkText.text.isNotEmpty() }
        assertEquals("https://app.example/r/$code", hub.referralLinkText.text.toString())
        assertEquals("1", hub.pendingCount.text.toString())
        assertEquals("0", hub.successfulCount.text.toString())
        main.pause().stop().destroy()
    }

    @Test
    fun theHubClosesAndTellsTheErrorWhenItsDataFails() {
        signUp("dan@example.com")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/referral/hub")))
        // signed out as the hub opens, its data can't be asked for: the sheet closes and the error
        // shows on the main screen
        auth.signOut()
        val fragments = main.get().supportFragmentManager
        idleUntil { fragments.findFragmentByTag("REFERRAL_HUB") == null }
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue("current user null" in texts(main.get().window.decorView))
        main.pause().stop().destroy()
    }

    @Test
    fun aRefusedCodeIsDroppedAndNotSentAgain() {
        signUp("carl@example.com")
        val own = referral().referralCode
        // the user's own code, then an unknown one: the server refuses both
        for (code in listOf(own, "NOSUCH01")) {
            (storage as PersistentReferralCodeStorage).codeDelegate = code
            userManager.handle(LoadWalletEffect(null))
            idleUntil { storage.getCode() == null }
        }
        assertEquals(0, referral().stats?.totalReferrals)
    }
}

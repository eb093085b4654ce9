package com.zalveria.android.feature.wallet.presentation

import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.SeedphraseHelper

/** The main screen's wallet tab from the app's start, a wallet stored: its balance. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class WalletTabTest : StartedApp() {

    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about".split(' ')
    private lateinit var main: ActivityController<MainActivity>

    /** Signs in, stores the phrase's account [index] as the wallet, and opens the wallet tab of the main screen. */
    private fun openTab(index: Int): NavWalletFragment {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }.signInAnonymously().await()
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(SeedphraseHelper().deriveAccount(words, index).privateKey, Chain.Solana, index).blockingAwait()
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        main.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)!!.selectedItemId = R.id.navigation_item_wallet
        val host = (main.get().supportFragmentManager.findFragmentByTag("BottomNavFragment") as BottomNavFragment).bottomNavHostFragment
        await("wallet tab") { host.childFragmentManager.findFragmentByTag(R.id.navigation_item_wallet.toString()) != null }
        return host.childFragmentManager.findFragmentByTag(R.id.navigation_item_wallet.toString()) as NavWalletFragment
    }

    private fun NavWalletFragment.screen() = childFragmentManager.findFragmentById(R.id.container)

    @Test
    fun theBalanceFollowsTheCoinsThatArrive() {
        val details = openTab(0).screen() as WalletDetailsFragment
        val balance = details.requireView().findViewById<TextView>(R.id.balance)!!
        await("the wallet's account") { details.walletId != null && balance.text.toString() == "0 USD" }

        // the coins' transaction is pushed to the list; the tab's balance follows
        server.depositToAddress("SOLANA", SeedphraseHelper().deriveAccount(words, 0).address, "USDT", 25.5)
        await("the new balance") { balance.text.toString() == "25.5 USD" }
    }
}

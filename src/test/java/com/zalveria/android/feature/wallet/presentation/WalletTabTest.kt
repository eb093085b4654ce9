package com.zalveria.android.feature.wallet.presentation

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.appcompat.app.AlertDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.zalveria.android.LachesisAndroidApplication
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.delete.presentation.DeleteWalletActivity
import com.zalveria.android.ui.main.BottomNavFragment
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.extensions.shortened
import com.zalveria.test.StartedApp
import com.zalveria.test.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.Chain
import unnamed.ExplorerStateHolder
import unnamed.SeedphraseHelper

/** The main screen's wallet tab from the app's start, a wallet stored: its balance, and the wallet's deletion. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = LachesisAndroidApplication::class)
class WalletTabTest : StartedApp() {

    private val words = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about".split(' ')
    private lateinit var main: ActivityController<MainActivity>

    /** Signs in, stores the phrase's account [index] as the wallet (none for null), and opens the wallet tab of the main screen. */
    private fun openTab(index: Int?): NavWalletFragment {
        FirebaseAuth.getInstance().apply { useEmulator("127.0.0.1", authServer.port) }.signInAnonymously().await()
        if (index != null) GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(SeedphraseHelper().deriveAccount(words, index).privateKey, Chain.Solana, index).blockingAwait()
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

    @Test
    fun aDeletedWalletLeavesTheTabAndAnImportedOneShowsItsOwnAccount() {
        val tab = openTab(0)
        val deleted = tab.screen() as WalletDetailsFragment
        await("the wallet's account") { deleted.walletId != null }

        // the tab's menu opens the delete screen; a confirmed delete brings the intro back
        shadowOf(main.get()).clickMenuItem(R.id.action_delete)
        val started = shadowOf(main.get()).nextStartedActivity
        assertEquals(DeleteWalletActivity::class.java.name, started.component!!.className)
        val delete = Robolectric.buildActivity(DeleteWalletActivity::class.java, started).setup().get()
        delete.findViewById<View>(R.id.button_delete)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        await("deletion") { delete.isFinishing }
        main.pause().resume()
        await("intro") { tab.screen() is WalletIntroFragment }

        // another wallet imported: the tab shows it with its own account
        tab.screen()!!.requireView().findViewById<View>(R.id.button_import)!!.performClick()
        val setup = shadowOf(main.get()).nextStartedActivityForResult
        val other = SeedphraseHelper().deriveAccount(words, 1)
        GlobalContext.get().get<ExplorerStateHolder>().importPrivateKey(other.privateKey, Chain.Solana, 1).blockingAwait()
        shadowOf(main.get()).receiveResult(setup.intent, Activity.RESULT_OK, null)
        await("the other wallet's account") { (tab.screen() as? WalletDetailsFragment)?.walletId != null }
        val shown = tab.screen() as WalletDetailsFragment
        assertNotEquals(deleted.walletId, shown.walletId)
        await("its address") { shown.requireView().findViewById<TextView>(R.id.address)!!.text.toString() == other.address.shortened() }
    }

    @Test
    fun theImportsTappedSuggestionCompletesTheWordAndClearsTheSuggestions() {
        val tab = openTab(null)
        await("intro") { tab.screen() is WalletIntroFragment }
        tab.screen()!!.requireView().findViewById<View>(R.id.button_import)!!.performClick()
        val setup = Robolectric.buildActivity(WalletSetupActivity::class.java, shadowOf(main.get()).nextStartedActivityForResult.intent).setup().get()
        val input = setup.findViewById<EditText>(R.id.edit_text)!!
        "abandon ab".forEach { input.append(it.toString()) }
        val suggestions = setup.findViewById<RecyclerView>(R.id.recycler_view)!!
        await("suggestions") { suggestions.adapter?.itemCount == 8 }
        suggestions.measure(0, 0); suggestions.layout(0, 0, 1000, 1000)
        suggestions.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.chip)!!.performClick()
        assertEquals("abandon abandon ", input.text.toString())
        await("no suggestions") { suggestions.adapter!!.itemCount == 0 }
    }

    @Test
    fun theIntroShowsTheRemotePages() {
        FirebaseRemoteConfig.getInstance().serve(mapOf("walletIntro" to
            """[{"imageUrl":null,"title":"Your keys","text":"Only you hold them"},{"imageUrl":null,"title":"Send","text":"Coins to any address"}]"""))
        val tab = openTab(null)
        await("intro") { tab.screen() is WalletIntroFragment }
        val pager = tab.screen()!!.requireView().findViewById<ViewPager>(R.id.pager)!!
        await("pages") { pager.adapter?.count == 2 }
        assertEquals("Your keys", pager.getChildAt(0).findViewById<TextView>(R.id.title)!!.text.toString())
        FirebaseRemoteConfig.getInstance().serveDataFile()
    }
}

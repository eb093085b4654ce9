package com.zalveria.android.feature.wallet.delete.presentation

import android.content.DialogInterface
import android.os.Looper
import android.util.Base64
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.util.analytics.AnalyticsHandler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import unnamed.AppModules
import unnamed.SeedphraseHelper
import unnamed.WalletModules
import unnamed.WalletPreferences
import java.lang.reflect.Proxy

/** Deleting the wallet from its screen removes its key and seed phrase from the secure storage. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class DeleteWalletActivityTest {

    private val phrase = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"

    @Before
    fun setUp() {
        // the analytics implementation is not in the build yet: events go nowhere
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsHandler::class.java)) { _, _, _ -> null }
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(AppModules.all + WalletModules.wallet + module { single { analytics as AnalyticsHandler } })
        }
    }

    @After
    fun tearDown() = stopKoin()

    private fun awaitMain(done: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(50)
        }
        return false
    }

    @Test
    fun deleteRemovesKeyAndSeedphrase() {
        val wallet = SeedphraseHelper().deriveAccount(phrase.split(' '), 0)
        val storage = GlobalContext.get().get<WalletPreferences>().getPreferences()
        storage.edit()
            .putString("PrivateKey_SOLANA", Base64.encodeToString(wallet.privateKey.toByteArray(), Base64.DEFAULT))
            .putInt("Index_SOLANA", 0)
            .putString("SeedPhrase", phrase)
            .commit()

        val activity = Robolectric.buildActivity(DeleteWalletActivity::class.java).setup().get()
        val address = activity.findViewById<TextView>(R.id.subtitle)!!
        assertTrue(awaitMain { address.text.toString() == wallet.address })

        activity.findViewById<TextView>(R.id.button_delete)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        assertTrue(awaitMain { activity.isFinishing })
        assertFalse(storage.contains("PrivateKey_SOLANA"))
        assertFalse(storage.contains("SeedPhrase"))
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}

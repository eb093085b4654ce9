/*
 * Opens the Seed Vault activity, loaded by class name, on a Robolectric device where nothing
 * handles the Seed Vault contract's intent. The test waits for the connect button to show, then
 * checks the action bar title and the button text. It confirms that the package manager resolves
 * no activity for SeedVaultContract. Clicking connect must then start nothing, leave the result at
 * RESULT_CANCELED and keep the button visible.
 */
package com.zalveria.android.feature.wallet.solana.seedvault.presentation

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalveria.android.R
import com.zalveria.test.KoinApp
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.SeedVaultContract

/** The Seed Vault screen on a device with no Seed Vault: its title and connect button, no accounts, nothing to hand the connect to. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SeedVaultActivityTest : KoinApp() {

    @Test
    fun opensWithNoVaultOnTheDevice() {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.zalveria.android.feature.wallet.solana.seedvault.presentation.SeedVaultActivity") as Class<AppCompatActivity>
        val activity = Robolectric.buildActivity(type).setup().get()

        val connect = activity.findViewById<TextView>(R.id.fab_connect)
        assertTrue(awaitMain { connect?.isShown == true })
        assertEquals(activity.getString(R.string.seedvault_title), activity.supportActionBar!!.title)
        assertEquals(activity.getString(R.string.fab_action_connect_seed_vault), connect!!.text.toString())
        // A null result means the device has no handler for the contract's intent. That is the
        // condition under which the click below has nothing to start.
        assertNull(activity.packageManager.resolveActivity(SeedVaultContract(activity, Unit), 0))

        connect.performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        assertEquals(View.VISIBLE, connect.visibility)
    }
}

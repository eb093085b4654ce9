/*
 * Opens the add-account screen under Robolectric with the exchange extra set to Hyperliquid. It
 * then finds the setup sheet by its fragment tag and clicks its continue button, checking the
 * activity's finishing flag before and after the click.
 */
package com.zalveria.android.feature.appkit.presentation

import android.content.Intent
import android.os.Looper
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.account.add.presentation.AddAccountActivity
import com.zalveria.test.SignedInApp
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Adding a Hyperliquid account opens its setup sheet instead of the key form; continuing ends the add-account screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class HyperliquidSetupBottomSheetTest : SignedInApp() {

    @Test
    fun continueOnTheSetupSheetEndsTheAddAccountScreen() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AddAccountActivity::class.java)
            .putExtra("key_extra_exchange", "HYPERLIQUID")
        val activity = Robolectric.buildActivity(AddAccountActivity::class.java, intent).setup().get()
        // Idling runs the work posted during setup, such as the sheet's fragment commit; without
        // it the tag lookup can return null and the cast below throws.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = activity.supportFragmentManager.findFragmentByTag("HyperliquidSetupBottomSheet") as HyperliquidSetupBottomSheet
        assertFalse(activity.isFinishing)

        sheet.requireView().findViewById<View>(R.id.button_continue)!!.performClick()
        // The click's effect may be posted to the main looper, so it is idled before the finishing
        // check.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}

/*
 * Drives the PIN step of wallet setup under Robolectric, with a Koin graph made of the wallet and
 * user modules plus app-lock definitions. Each test opens WalletSetupActivity in the create flow
 * and swaps WalletSetupSecurityFragment into its container. It then types both PIN fields and
 * clicks the setup button. The matching case waits for the activity to finish with RESULT_OK, then
 * reads AppLockManager and PinVerifier from the same global Koin container to see that the PIN
 * took effect. The mismatched case waits for the progress view to stop showing, then checks that
 * the activity stays open and the lock is still off.
 */
package com.zalveria.android.feature.wallet.setup.security.presentation

import android.app.Activity
import android.content.Intent
import android.widget.EditText
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.feature.wallet.presentation.WalletSetupActivity
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.test.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.CountedTextSource
import unnamed.CountedTextStorageSource
import unnamed.LockPreferences
import unnamed.PinVerifier
import unnamed.SecurePinStorage
import unnamed.UserModules
import unnamed.WalletModules
import unnamed.WalletSetupFlow
import com.zalveria.android.preferences.LockPreferencesImpl
import com.zalveria.android.util.hash.FastHashProvider
import com.zalveria.test.KoinApp

/** The wallet setup's PIN step stores a PIN typed twice alike, which then unlocks the app; a different repeat is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WalletSetupSecurityFragmentTest : KoinApp() {

    /**
     * Koin resolves the two constructor arguments of AppLockManager from this graph by type. As a
     * single, one AppLockManager instance is shared, and it is the one both tests read back
     * through GlobalContext.
     */
    override val extraModules = arrayOf(WalletModules.wallet, UserModules.user, module {
        // the app-lock definitions of ModuleInitializer case 1 (AppModules.core once it lands)
        single<LockPreferences> { LockPreferencesImpl(androidContext()) }
        single<CountedTextSource> { CountedTextStorageSource(SecurePinStorage(androidContext(), FastHashProvider())) }
        single { AppLockManager(get(), get()) }
    })

    /**
     * setup() takes the activity through its whole start lifecycle with the create flow extra.
     * commitNow then replaces the container synchronously, so the fragment's views can be found as
     * soon as this returns.
     */
    private fun openPinStep(): WalletSetupActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WalletSetupActivity::class.java).putExtra("FLOW", WalletSetupFlow.Create)
        val activity = Robolectric.buildActivity(WalletSetupActivity::class.java, intent).setup().get()
        activity.supportFragmentManager.beginTransaction().replace(R.id.container, WalletSetupSecurityFragment()).commitNow()
        return activity
    }

    @Test
    fun aPinTypedTwiceIsStoredAndEndsTheSetup() {
        val activity = openPinStep()
        activity.findViewById<EditText>(R.id.edit_text_pin)!!.setText("2468")
        activity.findViewById<EditText>(R.id.edit_text_repeat_pin)!!.setText("2468")
        activity.findViewById<View>(R.id.button_setup_pin)!!.performClick()

        // The activity finishing is the first sign that the PIN was accepted. The lock checks run
        // only after it, so they don't read state before the save.
        assertTrue(awaitMain { activity.isFinishing })
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val lockManager = GlobalContext.get().get<AppLockManager>()
        assertTrue(lockManager.isLockEnabled())
        // blockingAwait throws if verification fails, which fails the test, so no assert is
        // needed.
        GlobalContext.get().get<PinVerifier>().verifyPin("2468").blockingAwait()
    }

    @Test
    fun aDifferentRepeatIsRefusedAndNothingIsStored() {
        val activity = openPinStep()
        activity.findViewById<EditText>(R.id.edit_text_pin)!!.setText("2468")
        activity.findViewById<EditText>(R.id.edit_text_repeat_pin)!!.setText("2469")
        activity.findViewById<View>(R.id.button_setup_pin)!!.performClick()

        val progress = activity.findViewById<View>(R.id.progress)!!
        // The progress view leaving VISIBLE marks the end of the attempt. Checking isFinishing or
        // the lock before that could pass only because the click had not been handled yet.
        assertTrue(awaitMain { progress.visibility != View.VISIBLE })
        assertFalse(activity.isFinishing)
        assertFalse(GlobalContext.get().get<AppLockManager>().isLockEnabled())
    }
}

/*
 * Walks PinSetupActivity through its two-step entry, using the intent that LockSettingsFragment
 * starts when its switch is turned on. The test enters a four-digit PIN, then a wrong repeat, then
 * the right repeat. The lock becomes enabled only after the matching repeat, at which point the
 * activity finishes with RESULT_OK and PinVerifier accepts the PIN.
 */
package com.zalveria.android.ui.settings.pin

import android.app.Activity
import android.os.Looper
import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.test.KoinApp
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PinVerifier

/** Setting the app lock's PIN from the lock settings, through the app's Koin wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PinSetupActivityTest : KoinApp() {

    @Test
    fun aShortPinCantGoOnAMismatchedRepetitionIsRefusedAndTheRepeatedPinLocksTheApp() {
        val lockManager = GlobalContext.get().get<AppLockManager>()
        val settings = Robolectric.buildActivity(LockSettingsActivity::class.java).setup().get()
        val fragment = settings.supportFragmentManager.findFragmentById(R.id.container) as LockSettingsFragment
        fragment.switchLockEnable.callChangeListener(true)
        // Using the settings' own intent means any extras it sets reach the setup screen.
        val intent = shadowOf(settings).nextStartedActivity

        val controller = Robolectric.buildActivity(PinSetupActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = activity.binding

        binding.editText.setText("12")
        // "12" keeps Next disabled, while "1234" is accepted.
        assertFalse(binding.buttonNext.isEnabled)
        binding.editText.setText("1234")
        binding.buttonNext.performClick()
        assertEquals(activity.getString(R.string.pin_confirmation_title), binding.textTitle.text.toString())
        // Moving to the confirmation step clears the field for the repeat.
        assertEquals("", binding.editText.text.toString())

        binding.editText.setText("1235")
        binding.buttonNext.performClick()
        assertEquals(View.VISIBLE, binding.errorText.visibility)
        // A mismatch shows the error and leaves the lock off.
        assertFalse(lockManager.isLockEnabled())

        binding.editText.setText("1234")
        binding.buttonNext.performClick()
        // Polls up to 100 times, each time sleeping 20 ms of real time and advancing the looper 20
        // ms, about 2 seconds in all. Once the activity is finishing, the remaining rounds do
        // nothing.
        repeat(100) {
            if (activity.isFinishing) return@repeat
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(lockManager.isLockEnabled())
        // blockingAwait throws if the stored PIN is not 1234, so this line is itself a check.
        GlobalContext.get().get<PinVerifier>().verifyPin("1234").blockingAwait()
        controller.destroy()
    }
}

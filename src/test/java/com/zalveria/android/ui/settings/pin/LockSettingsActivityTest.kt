/*
 * Drives LockSettingsFragment's preferences through their change listeners and checks the results
 * in AppLockManager, LockPreferences and the next started activity. The test first stores PIN 2580
 * and unlocks, so the screen opens with the lock on. The steps must run in order, because the lock
 * has to be switched off before switching it on again can ask for a new PIN.
 */
package com.zalveria.android.ui.settings.pin

import com.zalveria.android.R
import com.zalveria.android.util.lifecycle.AppLockManager
import com.zalveria.test.KoinApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.LockPreferences
import unnamed.PinVerifier

/** The lock settings screen over the app's lock store, through the app's Koin wiring. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LockSettingsActivityTest : KoinApp() {

    @Test
    fun theAutoLockTimeIsStoredTurningTheLockOffDropsThePinAndTurningItOnAsksForANewOne() {
        val koin = GlobalContext.get()
        val lockManager = koin.get<AppLockManager>()
        // blockingAwait makes sure the PIN is stored before the screen reads the lock state.
        koin.get<PinVerifier>().replacePin("2580").blockingAwait()
        lockManager.unlock()

        val activity = Robolectric.buildActivity(LockSettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.container) as LockSettingsFragment
        assertTrue(fragment.switchLockEnable.isChecked)
        assertEquals("5", fragment.autoLock.value)

        // callChangeListener runs only the listener, so the effect is read from LockPreferences,
        // where "1" is stored as the number 1.
        fragment.autoLock.callChangeListener("1")
        assertEquals(1, koin.get<LockPreferences>().autoLockDelay)

        fragment.switchLockEnable.callChangeListener(false)
        assertFalse(lockManager.isLockEnabled())
        assertFalse(fragment.switchLockEnable.isChecked)
        // With the lock off, the auto-lock preference is gone from the screen, so looking it up by
        // key returns null.
        assertNull(fragment.findPreference(activity.getString(R.string.key_lock_auto)))

        fragment.switchLockEnable.callChangeListener(true)
        // Turning the lock back on starts PinSetupActivity, which is matched by its class name.
        assertEquals(
            "com.zalveria.android.ui.settings.pin.PinSetupActivity",
            shadowOf(activity).nextStartedActivity.component!!.className,
        )
    }
}

/*
 * Starts Koin with only the app-lock graph and drives AppLockActivity through its on-screen
 * keypad. That graph holds the lock preferences, the PIN store behind CountedTextSource,
 * AppLockManager, PinVerifier and AppLockViewModel. A PIN is set first through PinVerifier so that
 * AppLockManager reports the screen must lock. Typed digits fill the dots, and because the check
 * answers through the main looper, idleUntil pumps the looper until the expected state appears.
 * The second test checks only how back is handled for the two ways the lock screen can be opened.
 */
package com.zalveria.android.ui.applock

import android.content.Context
import android.os.Looper
import android.os.Vibrator
import android.view.View
import android.widget.GridLayout
import android.widget.LinearLayout
import com.zalveria.android.R
import com.zalveria.android.preferences.LockPreferencesImpl
import com.zalveria.android.util.hash.FastHashProvider
import com.zalveria.android.util.lifecycle.AppLockManager
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import unnamed.AppLockViewModel
import unnamed.CountedTextSource
import unnamed.CountedTextStorageSource
import unnamed.LockPreferences
import unnamed.PinVerifier
import unnamed.SecurePinStorage
import java.time.Duration

/** The lock screen over the app's PIN store: a wrong PIN shakes and is refused, the right one unlocks. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AppLockActivityTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // The app-lock definitions of ModuleInitializer cases 1 and 2 (not compiling yet).
        startKoin {
            androidContext(context)
            modules(module {
                single<LockPreferences> { LockPreferencesImpl(androidContext()) }
                // The PIN store and PinVerifier are each built with a FastHashProvider, so both
                // use the same kind of hashing.
                single<CountedTextSource> { CountedTextStorageSource(SecurePinStorage(androidContext(), FastHashProvider())) }
                // Declared as single, so the activity and the test share one AppLockManager and
                // see the same lock state.
                single { AppLockManager(get(), get()) }
                factory { PinVerifier(FastHashProvider(), get(), get()) }
                factory { AppLockViewModel(get(), get()) }
            })
        }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    // The PIN is checked off the main thread; its answer comes back through the main looper.
    private fun idleUntil(done: () -> Boolean): Boolean {
        // This is 100 rounds of 100 ms of looper time plus a real 20 ms sleep: 10 s of simulated
        // time and at least 2 s of real waiting before it gives up and returns false.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun aWrongPinShakesAndIsRefusedAndTheRightOneUnlocks() {
        // A PIN set in the settings, by the app's own PinVerifier; the app is locked on return.
        val lockManager = GlobalContext.get().get<AppLockManager>()
        // PinVerifier gets its own AppLockManager built over the same Koin singletons; lockManager
        // still reports a lock afterwards, so the lock state is held in those shared dependencies.
        PinVerifier(FastHashProvider(), GlobalContext.get().get(), AppLockManager(GlobalContext.get().get(), GlobalContext.get().get()))
            .replacePin("2580").blockingAwait()
        assertTrue(lockManager.shouldLockScreen())

        val activity = Robolectric.buildActivity(AppLockActivity::class.java, AppLockActivity.createIntent(context))
            .setup().get()
        val keyboard = activity.requireViewById<GridLayout>(R.id.keyboard)
        val dots = activity.requireViewById<LinearLayout>(R.id.dots_layout)
        // Each keypad button carries its digit as its view tag, so a PIN is typed by finding the
        // tagged view for each character.
        fun type(pin: String) = pin.forEach { digit -> keyboard.findViewWithTag<View>(digit.toString()).performClick() }

        type("0000")
        // All four dots show right after the fourth digit, before the asynchronous check has
        // answered.
        assertEquals(4, dots.childCount)
        // Refused: the phone buzzes, the dots shake and are cleared when the shake ends.
        assertTrue(idleUntil { dots.childCount == 0 })
        // The vibrator shadow records the last pattern it was given, so the refusal must use
        // exactly this pattern.
        assertArrayEquals(longArrayOf(0, 80, 100, 80), shadowOf(context.getSystemService(Vibrator::class.java)).pattern)
        assertFalse(activity.isFinishing)
        assertTrue(lockManager.shouldLockScreen())

        type("2580")
        assertEquals(4, dots.childCount)
        // The right PIN finishes the activity, and the shared manager stops asking for a lock.
        assertTrue(idleUntil { activity.isFinishing })
        assertFalse(lockManager.shouldLockScreen())
    }

    @Test
    fun backLeavesTheLockOnReturnOpenAndClosesOnlyALockThatAllowsIt() {
        // Without the flag this is the lock shown when the app returns: back is consumed and the
        // screen stays open.
        val onReturn = Robolectric.buildActivity(AppLockActivity::class.java, AppLockActivity.createIntent(context))
            .setup().get()
        onReturn.onBackPressedDispatcher.onBackPressed()
        assertFalse(onReturn.isFinishing)

        // Passing true makes the lock dismissable, and back then finishes it.
        val dismissable = Robolectric.buildActivity(AppLockActivity::class.java, AppLockActivity.createIntent(context, true))
            .setup().get()
        dismissable.onBackPressedDispatcher.onBackPressed()
        assertTrue(dismissable.isFinishing)
    }
}

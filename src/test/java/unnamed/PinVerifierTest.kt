/*
 * Runs PinVerifier and AppLockManager over one LockPreferencesImpl and one PIN store wrapped in
 * CountedTextStorageSource, both on the application context. PINs are written with replacePin and
 * checked with verifyPin. Each new AppLockManager reads the stores afresh to decide whether to
 * lock. Every verifier here hashes with FastHashProvider.
 */
package unnamed

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.zalveria.android.preferences.LockPreferencesImpl
import com.zalveria.android.ui.settings.pin.LockSettingsViewModel
import com.zalveria.android.util.hash.FastHashProvider
import com.zalveria.android.util.lifecycle.AppLockManager
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PinVerifierTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val lockPreferences = LockPreferencesImpl(context)
    /**
     * One store instance is shared by every verifier and lock manager in a test.
     */
    private val pinStore = CountedTextStorageSource(SecurePinStorage(context, FastHashProvider()))

    // A fresh AppLockManager over the same stores is the app coming back after a restart.
    private fun lockManager() = AppLockManager(lockPreferences, pinStore)

    @Test
    fun aSetPinLocksTheAppOnReturnAndOnlyThatPinUnlocksIt() {
        PinVerifier(FastHashProvider(), pinStore, lockManager()).replacePin("2580").blockingAwait()

        val onReturn = lockManager()
        assertTrue(onReturn.shouldLockScreen())
        val verifier = PinVerifier(FastHashProvider(), pinStore, onReturn)
        // Completable.blockingGet returns the error instead of throwing, so a wrong PIN shows up
        // here as an InvalidPinException.
        assertTrue(verifier.verifyPin("0000").blockingGet() is InvalidPinException)
        assertTrue(onReturn.shouldLockScreen())
        // blockingAwait throws if the PIN is refused, so the test reaches unlock only when 2580 is
        // accepted.
        verifier.verifyPin("2580").blockingAwait()
        onReturn.unlock()
        assertFalse(onReturn.shouldLockScreen())
    }

    @Test
    fun aShortPinOrALockTurnedOffInSettingsLocksNothing() {
        PinVerifier(FastHashProvider(), pinStore, lockManager()).replacePin("123").blockingAwait()
        // After a three-digit PIN, a new lock manager does not lock.
        assertFalse(lockManager().shouldLockScreen())

        PinVerifier(FastHashProvider(), pinStore, lockManager()).replacePin("123456").blockingAwait()
        lockPreferences.setFingerprintEnabled(true)
        val settings = LockSettingsViewModel(lockManager(), lockPreferences)
        assertTrue(settings.pinEnabled)
        // Turning the PIN off in settings also turns off fingerprint unlock and makes the earlier
        // PIN fail verification.
        settings.pinEnabled = false
        assertFalse(lockManager().shouldLockScreen())
        assertFalse(lockPreferences.isFingerprintEnabled())
        assertTrue(PinVerifier(FastHashProvider(), pinStore, lockManager()).verifyPin("123456").blockingGet() is InvalidPinException)
    }
}

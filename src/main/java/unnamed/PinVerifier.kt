package unnamed

import com.zalveria.android.util.hash.HashProvider
import com.zalveria.android.util.lifecycle.AppLockManager
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Checks the entered PIN on a background scheduler.
 */
class PinVerifier(
    val hashProvider: HashProvider,
    val pinStore: CountedTextSource,
    val appLockManager: AppLockManager
) {
    /** Length of the stored PIN, -1 when none is stored. */
    val pinLength: Int
        get() = pinStore.storage.getPinLength()

    /**
     * The stored PIN check runs on the IO scheduler; a mismatch completes with InvalidPinException
     * instead of a false value.
     */
    fun verifyPin(pin: String): Completable =
        Single.fromCallable { pinStore.storage.getString()?.let { hashProvider.check(pin, it) } ?: false }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { matches ->
                if (!matches) throw InvalidPinException()
            }
            .ignoreElement()

    /**
     * Hashes the new PIN, stores its length and hash, then unlocks the app.
     */
    fun replacePin(pin: String): Completable =
        Single.fromCallable { hashProvider.hash(pin) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { hash ->
                with(pinStore.storage) {
                    // The PIN length is stored before its hash so that both are written before the
                    // app is unlocked.
                    putInt(pin.length)
                    setPinHash(hash)
                }
                // Unlock happens only after the PIN has been saved.
                appLockManager.unlock()
            }
            .ignoreElement()
}

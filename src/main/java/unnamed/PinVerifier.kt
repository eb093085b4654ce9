package unnamed

import com.zalveria.android.util.hash.HashProvider
import com.zalveria.android.util.lifecycle.AppLockManager
import unnamed.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Checks the entered PIN on a background scheduler.
 */
class PinVerifier(
    private val hashProvider: HashProvider,
    private val pinStore: BiometricLockStorage,
    private val appLockManager: AppLockManager
) {
    /**
     * The stored PIN check runs on the IO scheduler; a mismatch completes with InvalidPinException
     * instead of a false value.
     */
    fun verifyPin(pin: String): Completable =
        Single.fromCallable { pinStore.check(pin) }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { matches ->
                if (!matches) throw InvalidPinException()
            }
            .ignoreElement()
}

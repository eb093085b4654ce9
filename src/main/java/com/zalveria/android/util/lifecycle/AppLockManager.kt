/*
 * Decides whether the lock screen shows. The lock counts as enabled when stored pin data passes a
 * length check. A locked flag starts true, is cleared by unlock, and is set again by the timer
 * that setLastActive starts. shouldLockScreen cancels that timer before reading both conditions,
 * so relocking needs a full timeout with no check in between.
 */
package com.zalveria.android.util.lifecycle

import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.schedulers.Schedulers
import unnamed.CountedTextSource
import unnamed.LockPreferences
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class AppLockManager(
    private val lockPreferences: LockPreferences,
    private val pinStore: CountedTextSource
) {

    private var autoLockDisposable: Disposable? = null
    /**
     * Atomic because the timer sets it from a scheduler thread; starting true means the first
     * check locks whenever a pin exists.
     */
    private var isAppLocked = AtomicBoolean(true)

    fun disableLock() {
        lockPreferences.setLockEnabled(false)
        // The pin data lives in the implementation's backing storage
        val storage = pinStore.storage
        storage.remove("client_pin_length")
        storage.remove("client_pin_hash")
    }

    fun isFingerprintEnabled(): Boolean {
        return lockPreferences.isFingerprintEnabled()
    }

    fun isLockEnabled(): Boolean {
        val storage = pinStore.storage
        // A stored pin length of 3 fails the minimum of 4, so no lock applies even with a
        // non-blank value.
        return storage.getString().isNullOrBlank().not() &&
            storage.getPinLength() >= DEFAULT_PIN_MIN_LENGTH
    }

    // Locks the app once the configured timeout (in minutes) has passed
    fun setLastActive() {
        val timeout = lockPreferences.getLockTimeout()
        // Zero turns auto-lock off and leaves any already running timer in place.
        if (timeout == 0L) return
        val lockAction = Action { setAppLocked() }
        val timer = Completable.timer(timeout, TimeUnit.MINUTES, Schedulers.io())
        // Disposes any earlier subscription before replacing it.
        autoLockDisposable?.dispose()
        autoLockDisposable = timer.doOnComplete(lockAction)
            .subscribeOn(Schedulers.computation())
            .subscribe()
    }

    fun shouldLockScreen(): Boolean {
        resetLockTimeout()
        return isLockEnabled() && isAppLocked.get()
    }

    fun unlock() {
        isAppLocked.set(false)
    }

    private fun resetLockTimeout() {
        autoLockDisposable?.dispose()
        autoLockDisposable = null
    }

    private fun setAppLocked() {
        isAppLocked.set(true)
    }

    companion object {
        const val DEFAULT_PIN_MIN_LENGTH = 4
    }
}

/*
 * Exposes lock preferences by delegation and adds a pinEnabled switch whose state is read from the
 * AppLockManager; only a false value has an effect, which is to disable the lock.
 */
package com.zalveria.android.ui.settings.pin

import com.zalveria.android.ui.BaseViewModel
import com.zalveria.android.util.lifecycle.AppLockManager
import unnamed.LockPreferences

class LockSettingsViewModel constructor(
    internal val appLockManager: AppLockManager,
    private val lockPreferences: LockPreferences
) : LockPreferences by lockPreferences, BaseViewModel() {

    var pinEnabled: Boolean
        get() = appLockManager.isLockEnabled()
        set(value) {
            if (!value) {
                appLockManager.disableLock()
            }
        }
}

/*
 * View model that forwards every LockPreferences member to the lockPreferences instance.
 */
package unnamed

import com.zalveria.android.util.lifecycle.AppLockManager

class LockPreferencesDelegate(
    val appLockManager: AppLockManager,
    val lockPreferences: LockPreferences
) : LockPreferences by lockPreferences, BaseViewModel()

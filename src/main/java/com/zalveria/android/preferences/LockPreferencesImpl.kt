/*
 * Implements LockPreferences on BaseChartSettings. It exposes an auto-lock delay, which defaults
 * to 5, and a fingerprint flag through getter and setter pairs over delegated properties, and it
 * names its preferences after the app package.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BaseChartSettings
import unnamed.LockPreferences
import unnamed.LongPreference

class LockPreferencesImpl constructor(context: Context) : BaseChartSettings(context),
                LockPreferences
{

    // For the package com.example.app this gives com.example.app.lock_preferences.
    override val preferencesName: String = context.packageName + PREFERENCES_NAME

    private var lastActiveTime: Long by LongPreference(0L)

    private var autoLockDelayMinutes: Int by createIntState(DEFAULT_AUTO_LOCK_DELAY)

    private var fingerprintUnlock: Boolean by createOnboardingState(false)

    override fun getAutoLockDelay(): Int = autoLockDelayMinutes

    override fun setAutoLockDelay(autoLockDelay: Int) {
        // Any Int is stored exactly as given, with no range check.
        autoLockDelayMinutes = autoLockDelay
    }

    override fun isFingerprintEnabled(): Boolean = fingerprintUnlock

    override fun setFingerprintEnabled(fingerprintEnabled: Boolean) {
        fingerprintUnlock = fingerprintEnabled
    }

    companion object {
        private const val PREFERENCES_NAME = ".lock_preferences"
        private const val DEFAULT_AUTO_LOCK_DELAY = 5
    }
}

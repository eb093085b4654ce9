/*
 * Settings for syncing time with an NTP server.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BasePreferences
import unnamed.TrueTimePreferences

class TrueTimePreferencesImpl(context: Context) : BasePreferences(context), TrueTimePreferences {

    /**
     * Saved in a store named after the app package.
     */
    override val prefsName: String = "${context.packageName}.truetime_preferences"

    override var isEnabled: Boolean by booleanPreference(true)

    override var latestSyncTime: Long by longPreference()

    /**
     * Uses pool.ntp.org until another server is set.
     */
    override var ntpServer: String by stringPreference("pool.ntp.org")
}

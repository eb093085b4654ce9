/*
 * Holds a single Boolean, useCompatSecuredStorage, which defaults to false, in preferences named
 * by the package name plus .setup_preferences.
 */
package com.zalveria.android.preferences

import android.content.Context
import unnamed.BaseChartSettings

class SetupPreferencesImpl constructor(context: Context)
    : BaseChartSettings(context) {

    override val preferencesName: String = context.packageName + PREFERENCES_NAME
    var useCompatSecuredStorage: Boolean by createOnboardingState(false)

    companion object {
        private const val PREFERENCES_NAME = ".setup_preferences"
    }
}

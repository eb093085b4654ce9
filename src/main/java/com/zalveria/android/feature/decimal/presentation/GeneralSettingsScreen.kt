package com.zalveria.android.feature.decimal.presentation

import android.content.Intent
import androidx.fragment.app.Fragment

/** The general settings (PreferencesActivity), where the decimal display options are. */
object GeneralSettingsScreen {
    const val ACTIVITY = "com.zalveria.android.preferences.PreferencesActivity"
}

fun Fragment.navigateTo(screen: GeneralSettingsScreen) {
    startActivity(Intent().setClassName(requireContext(), screen.ACTIVITY))
}

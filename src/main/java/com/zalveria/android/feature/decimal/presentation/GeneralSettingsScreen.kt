package com.zalveria.android.feature.decimal.presentation

import android.content.Intent
import androidx.fragment.app.Fragment
import com.zalveria.android.preferences.PreferencesActivity

/** The general settings (PreferencesActivity), where the decimal display options are. */
object GeneralSettingsScreen

fun Fragment.navigateTo(screen: GeneralSettingsScreen) {
    startActivity(Intent(requireContext(), PreferencesActivity::class.java))
}

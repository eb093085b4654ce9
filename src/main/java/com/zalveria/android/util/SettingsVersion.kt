package com.zalveria.android.util

import androidx.fragment.app.Fragment

/**
 * The app's version as the settings screen shows it: the manifest's versionName (the build has
 * no BuildConfig).
 */
fun Fragment.getSettingsVersionString(): String {
    val context = requireContext()
    return context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
}

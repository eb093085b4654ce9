package com.zalveria.android.util.kotpref

import unnamed.BaseChartSettings
import unnamed.PreferenceProperty

/**
 * Reified T supplies the class Moshi needs to build the adapter for this preference.
 */
inline fun <reified T : Any> BaseChartSettings.moshiPref(default: T, key: String? = null, commitByDefault: Boolean = false): PreferenceProperty<T> {
    return MoshiPref(T::class.java, default, key, commitByDefault)
}

/**
 * Same as moshiPref, but a missing value reads as null unless a default is given.
 */
inline fun <reified T : Any> BaseChartSettings.moshiNullablePref(default: T? = null, key: String? = null, commitByDefault: Boolean = false): PreferenceProperty<T?> {
    return MoshiNullablePref(T::class.java, default, key, commitByDefault)
}

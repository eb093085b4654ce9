/*
 * Kotpref delegate factories for BaseChartSettings. They capture T's class through reified
 * generics and build MoshiPref or MoshiNullablePref, which store values as JSON under key or the
 * property name.
 */
package com.zalveria.android.util.kotpref

import com.chibatching.kotpref.pref.AbstractPref
import unnamed.BaseChartSettings

inline fun <reified T : Any> BaseChartSettings.moshiPref(default: T, key: String? = null, commitByDefault: Boolean = false): AbstractPref<T> {
    return MoshiPref(T::class.java, default, key, commitByDefault)
}

inline fun <reified T : Any> BaseChartSettings.moshiNullablePref(default: T? = null, key: String? = null, commitByDefault: Boolean = false): AbstractPref<T?> {
    return MoshiNullablePref(T::class.java, default, key, commitByDefault)
}

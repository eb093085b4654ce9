/*
 * Returns the ids of the widgets whose provider is class T, as a List that is empty when there are
 * none.
 */
package com.zalveria.android.util.extensions

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context

inline fun <reified T> AppWidgetManager.getIds(applicationContext: Context): List<Int> {
    return getAppWidgetIds(ComponentName(applicationContext, T::class.java))
        .toList()
}

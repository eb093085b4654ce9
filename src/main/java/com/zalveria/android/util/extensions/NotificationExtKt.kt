/*
 * Gives the notification manager and opens the app's notification settings.
 */
package com.zalveria.android.util.extensions

import android.content.Context
import android.content.Intent
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat

fun Context.getNotificationManager(): NotificationManagerCompat = NotificationManagerCompat.from(this)

/**
 * Opens the system notification settings of this app.
 */
fun Context.openNotificationPreferences() {
    // EXTRA_APP_PACKAGE tells the settings screen which app to show, here this one.
    startActivity(
        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    )
}

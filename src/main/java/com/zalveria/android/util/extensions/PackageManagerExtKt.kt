/*
 * Wraps PackageManager lookups in an API-level branch, because Tiramisu and later take flag
 * objects instead of an int. getResolvedPackages queries the activities matching an intent. It
 * turns each one into an ApplicationInfo holding its package id, app label and activity icon.
 */
package com.zalveria.android.util.extensions

import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getApplicationName(packageId: String) =
    getApplicationLabel(
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getApplicationInfo(packageId, PackageManager.ApplicationInfoFlags.of(0L))
        } else {
            getApplicationInfo(packageId, 0)
        }
    ).toString()

@Throws(PackageManager.NameNotFoundException::class)
fun PackageManager.getResolvedPackages(intent: Intent): List<ApplicationInfo> {
    val resolveInfos: List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        queryIntentActivities(intent, PackageManager.ResolveInfoFlags.of(0L))
    } else {
        queryIntentActivities(intent, 0)
    }
    return resolveInfos.map { info ->
        val activityInfo = info.activityInfo
        // Each resolved activity gets its own explicit intent, so the icon fetched is that
        // activity's own.
        val activityIntent = Intent().setClassName(activityInfo.packageName, activityInfo.name)
        val activityIcon = getActivityIcon(activityIntent)
        ApplicationInfo(
            packageId = activityInfo.packageName,
            name = getApplicationName(activityInfo.packageName),
            icon = activityIcon
        )
    }
}

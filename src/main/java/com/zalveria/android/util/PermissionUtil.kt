/*
 * Checks runtime permission grants; posting notifications counts as granted below Android 13.
 */
package com.zalveria.android.util

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat

/**
 * True only for PERMISSION_GRANTED; any other result, a denial included, gives false.
 */
fun Context.isPermissionGranted(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** Before Android 13 posting notifications needs no runtime grant. */
fun isNotificationPermissionGranted(context: Context): Boolean =
    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || context.isPermissionGranted(POST_NOTIFICATIONS)

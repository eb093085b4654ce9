/*
 * Declares permission checks and requests that report through optional granted and declined
 * callbacks. Only notification permission has a direct check and registered listeners; storage and
 * camera are reached only through request methods.
 */
package com.zalveria.android.util

import com.zalveria.android.util.analytics.Analytics

interface PermissionHelper {
    fun isNotificationPermissionGranted(): Boolean
    fun withWriteStoragePermission(onGranted: (() -> Unit)? = null, onDeclined: (() -> Unit)? = null)
    fun withNotificationPermission(screen: Analytics.Screen, withRationale: Boolean = false, onGranted: (() -> Unit)? = null, onDeclined: (() -> Unit)? = null)
    fun addNotificationPermissionListener(onGranted: (() -> Unit))
    fun removeNotificationPermissionListener(onGranted: (() -> Unit))
    fun withReadStoragePermission(onGranted: (() -> Unit)? = null, onDeclined: (() -> Unit)? = null)
    fun withCameraPermission(onGranted: (() -> Unit)? = null, onDeclined: (() -> Unit)? = null, rationale: Boolean = false)
}

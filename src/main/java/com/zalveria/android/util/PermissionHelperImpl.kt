/*
 * Runs a caller's action once an Android runtime permission is held, and otherwise shows a
 * rationale dialog or goes straight to the system permission prompt. Each public with-method goes
 * through withPermission, which checks the grant. On the request path, requestPermission stores
 * the granted and declined callbacks in shared pending fields and then launches the single
 * launcher registered at construction. The launcher's result callback runs one of those callbacks
 * and clears both, so only one request can be pending at a time. Separately, a notification
 * listener polls the grant every second on an io thread and calls the stored listener once the
 * permission is granted.
 */
package com.zalveria.android.util

import android.Manifest.permission.CAMERA
import android.Manifest.permission.POST_NOTIFICATIONS
import android.Manifest.permission.READ_EXTERNAL_STORAGE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Context
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import com.zalveria.android.R
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.log.Logger
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.schedulers.Schedulers
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class PermissionHelperImpl(
    caller: ActivityResultCaller,
    private val context: Context
) : PermissionHelper, KoinComponent {

    /**
     * Resolved through Koin on first access, not at construction.
     */
    private val analyticsHelper: AnalyticsHandler by inject()
    /**
     * Registered in the constructor because the Activity Result API requires registration before
     * the caller is started. The callback reads the pending fields that requestPermission fills.
     */
    private val permissionResultLauncher =
        caller.registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                pendingGrantedAction?.invoke()
            } else {
                pendingDeclinedAction?.invoke()
            }
            // Clearing both fields keeps one request's callbacks from running again on a later
            // result.
            pendingGrantedAction = null
            pendingDeclinedAction = null
        }
    /**
     * Written only by requestPermission. A second request made before the first result arrives
     * overwrites the first request's callbacks.
     */
    private var pendingGrantedAction: (() -> Unit)? = null
    private var pendingDeclinedAction: (() -> Unit)? = null
    /**
     * Kept so removeNotificationPermissionListener can stop the polling subscription.
     */
    private var notificationPermissionDisposable: Disposable? = null
    private var notificationPermissionListener: (() -> Unit)? = null

    override fun addNotificationPermissionListener(onGranted: () -> Unit) {
        if (notificationPermissionListener != null) {
            TODO("Implement multi subscription if needed")
        }
        notificationPermissionListener = onGranted
        // The callable blocks until the grant appears, so it emits only true. subscribeOn(io)
        // keeps Thread.sleep off the caller's thread, and the listener is invoked on that io
        // thread. doFinally clears the listener when the stream ends or is disposed.
        notificationPermissionDisposable = Single.fromCallable {
            awaitNotificationPermission()
        }
            .toObservable()
            .doFinally { notificationPermissionListener = null }
            .subscribeOn(Schedulers.io())
            .subscribeBy(
                onError = Logger::e,
                onNext = { notifyNotificationPermissionGranted(it) }
            )
    }

    override fun isNotificationPermissionGranted(): Boolean =
        isNotificationPermissionGranted(context)

    override fun removeNotificationPermissionListener(onGranted: () -> Unit) {
        // Disposing also fires doFinally, which clears the listener as well.
        notificationPermissionDisposable?.dispose()
        notificationPermissionListener = null
    }

    override fun withCameraPermission(
        onGranted: (() -> Unit)?,
        onDeclined: (() -> Unit)?,
        rationale: Boolean
    ) {
        // If CAMERA is already held, onGranted runs immediately and the rationale flag is ignored.
        withPermission(CAMERA, onGranted) {
            if (rationale) {
                defaultRationale(R.string.permission_camera_qr_msg, CAMERA, onGranted, onDeclined)
            } else {
                requestPermission(CAMERA, onGranted, onDeclined)
            }
        }
    }

    override fun withNotificationPermission(
        screen: Analytics.Screen,
        withRationale: Boolean,
        onGranted: (() -> Unit)?,
        onDeclined: (() -> Unit)?
    ) {
        // Records the analytics event and then runs onGranted. It is used only on the request
        // path: when the permission is already held, withPermission gets the unwrapped onGranted
        // and no event is sent.
        val wrappedOnGranted: () -> Unit = {
            analyticsHelper.onNotificationPermissionGranted(screen).also { onGranted?.invoke() }
        }
        withPermission(POST_NOTIFICATIONS, onGranted) {
            if (withRationale) {
                defaultRationale(
                    R.string.permission_notifications_msg,
                    POST_NOTIFICATIONS,
                    wrappedOnGranted,
                    onDeclined
                )
            } else {
                requestPermission(POST_NOTIFICATIONS, wrappedOnGranted, onDeclined)
            }
        }
    }

    override fun withReadStoragePermission(onGranted: (() -> Unit)?, onDeclined: (() -> Unit)?) {
        // The storage permissions always show the rationale dialog before the system prompt.
        withPermission(READ_EXTERNAL_STORAGE, onGranted) {
            defaultRationale(
                R.string.permission_read_external_storage_msg,
                READ_EXTERNAL_STORAGE,
                onGranted,
                onDeclined
            )
        }
    }

    override fun withWriteStoragePermission(onGranted: (() -> Unit)?, onDeclined: (() -> Unit)?) {
        withPermission(WRITE_EXTERNAL_STORAGE, onGranted) {
            defaultRationale(R.string.permission_chart_share_msg, WRITE_EXTERNAL_STORAGE, onGranted, onDeclined)
        }
    }

    // Blocks the calling thread, checking once per second until the permission is granted.
    private fun awaitNotificationPermission(): Boolean {
        var isPermissionGranted = isNotificationPermissionGranted()
        while (!isPermissionGranted) {
            Thread.sleep(1000)
            isPermissionGranted = isNotificationPermissionGranted()
        }
        return isPermissionGranted
    }

    private fun notifyNotificationPermissionGranted(isPermissionGranted: Boolean) {
        if (isPermissionGranted) {
            // Throws if the listener was cleared before the emission was delivered.
            requireNotNull(notificationPermissionListener).invoke()
        }
    }

    private fun withPermission(
        permission: String,
        onGranted: (() -> Unit)?,
        rationale: () -> Unit
    ) {
        if (context.isPermissionGranted(permission)) {
            onGranted?.invoke()
        } else {
            rationale()
        }
    }

    private fun requestPermission(
        permission: String,
        onGranted: (() -> Unit)?,
        onDeclined: (() -> Unit)?
    ) {
        // These fields are set before launch so the result callback can find them.
        pendingGrantedAction = onGranted
        pendingDeclinedAction = onDeclined
        permissionResultLauncher.launch(permission)
    }

    /**
     * OK leads to the system prompt. Both "not now" and back-cancel call onDeclined. Touches
     * outside the dialog are ignored, so every dismissal goes through one of these paths.
     */
    @Suppress("SameParameterValue")
    private fun defaultRationale(
        @StringRes messageRes: Int,
        permission: String,
        onGranted: (() -> Unit)? = null,
        onDeclined: (() -> Unit)? = null
    ) = AlertDialog.Builder(context)
        .setMessage(messageRes)
        .setPositiveButton(R.string.ok) { _, _ ->
            requestPermission(permission, onGranted, onDeclined)
        }
        .setNegativeButton(R.string.permission_not_now) { _, _ -> onDeclined?.invoke() }
        .setOnCancelListener { onDeclined?.invoke() }
        .create()
        .apply { setCanceledOnTouchOutside(false) }
        .show()
}

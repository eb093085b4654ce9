/*
 * Broadcast receiver that calls completeUpdate on the AppUpdateManager each time it receives a
 * broadcast, whatever the intent holds.
 */
package com.zalveria.android.feature.inappupdate

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.play.core.appupdate.AppUpdateManager
import org.koin.core.component.KoinComponent

class FlexibleUpdateDownloadedReceiver : BroadcastReceiver(), KoinComponent {

    /**
     * The manager is fetched from Koin on first use, and SYNCHRONIZED guards a concurrent first
     * access.
     */
    private val appUpdateManager: AppUpdateManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AppUpdateManager>()
    }

    override fun onReceive(context: Context, intent: Intent) {
        appUpdateManager.completeUpdate()
    }
}

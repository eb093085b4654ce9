/*
 * Handles system locale change broadcasts. It sets the remote config minimum fetch interval to
 * zero and, once that setting is applied, fetches and activates the config. It also tells the
 * decimal and date formatters that the locale changed.
 */
package com.zalveria.android.feature.language.presentation

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.zalveria.android.util.formatter.DateFormatter
import com.zalveria.android.util.formatter.DecimalFormatter
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import unnamed.RemoteConfigSource

class LocaleChangeReceiver : BroadcastReceiver(), KoinComponent {

    override fun onReceive(context: Context?, intent: Intent) {
        if (Intent.ACTION_LOCALE_CHANGED == intent.action) {
            // Dependencies are pulled from Koin on each broadcast, since a receiver cannot take
            // constructor injection.
            val remoteConfigProvider = get<RemoteConfigSource>()
            remoteConfigProvider.remoteConfig.setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0)
                    .build()
            ).addOnSuccessListener {
                remoteConfigProvider.fetchAndActivate {}
            }
            // The formatters are notified right away and do not wait for the remote config task to
            // finish.
            get<DecimalFormatter>().onLocaleChanged()
            get<DateFormatter>().onLocaleChanged()
        }
    }
}

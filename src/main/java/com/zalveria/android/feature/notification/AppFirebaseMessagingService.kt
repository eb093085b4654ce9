/*
 * Turns Firebase Cloud Messaging traffic into system notifications and forwards new tokens as
 * events. Each incoming message first goes to the support provider; only if it declines is the
 * data payload tried as an alert push and then, separately, as a general push. Alert pushes post
 * one notification plus a group summary on the "instrumentAlerts" channel, while general pushes
 * post a single notification on the channel named by their topic. All collaborators come lazily
 * from the global Koin container through the overridden getKoin.
 */
package com.zalveria.android.feature.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.media.AudioManager
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.zalveria.android.R
import com.zalveria.android.ui.main.MainActivity
import com.zalveria.android.util.analytics.AnalyticsHandler
import com.zalveria.android.util.extensions.getNotificationManager
import com.zalveria.android.util.formatter.DecimalFormatter
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.support.SupportProvider
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import unnamed.AlertPushModel
import unnamed.AlertRepository
import unnamed.AppJsonAdapters
import unnamed.Converters
import unnamed.EventBusHolder
import unnamed.GeneralPushModel
import unnamed.NotificationRepeatRepository
import unnamed.TokenUpdateEvent
import unnamed.createLazy
import unnamed.formatDecimal

class AppFirebaseMessagingService : FirebaseMessagingService(), KoinComponent {
    /**
     * Each dependency is fetched from Koin only on its first .value access, not when the service
     * is constructed.
     */
    private val tokenRegistrar: Lazy<EventBusHolder> = createLazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val supportProvider: Lazy<SupportProvider> = createLazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val alertRepository: Lazy<AlertRepository> = createLazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val channelSettings: Lazy<NotificationRepeatRepository> = createLazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val decimalFormatter: Lazy<DecimalFormatter> = createLazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }
    private val analyticsHandler: Lazy<AnalyticsHandler> = createLazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get() }

    override fun onMessageReceived(message: RemoteMessage) {
        // A true result means the support provider consumed the message, so alert and general
        // handling are skipped entirely.
        if (!supportProvider.value.handleFcmMessage(message)) {

            try {
                // A null result means the payload is not an alert; the alert is marked executed
                // only if showing it did not throw first.
                val alert = Converters.parseAlertPush(message.data)
                if (alert != null) {
                    showAlertNotification(alert)
                    (alertRepository.value).markAlertExecuted(alert.id, alert.date)
                }
            } catch (e: Exception) {
                Logger.e(e, "Alert notification error")
            }

            // Kept in its own try block so a failure while handling an alert does not stop the
            // general-push attempt on the same payload.
            try {
                val generalPush = AppJsonAdapters.parseGeneralPush(message.data)
                if (generalPush != null) {
                    showGeneralNotification(generalPush)
                    (alertRepository.value).markAlertExecuted(generalPush.id, generalPush.executed)
                }
            } catch (e: Exception) {
                Logger.e(e, "GeneralPushModel parsing error")
            }
        }
    }

    /**
     * The token is only posted on the event bus; whatever registers it listens there.
     */
    override fun onNewToken(token: String) {
        tokenRegistrar.value.post(TokenUpdateEvent(token))
    }

    /**
     * Ties KoinComponent to the global container, so Koin must be started before any lazy
     * dependency is first read.
     */
    override fun getKoin(): Koin = GlobalContext.get()

    private fun showAlertNotification(alert: AlertPushModel) {
        val intent = Intent(this@AppFirebaseMessagingService, MainActivity::class.java).apply {
            putExtra("start_instrument", alert.instrumentId)
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        // Request codes come from the instrumentId hash because PendingIntent matching ignores
        // extras; with one shared code, every alert would reuse the first intent's
        // start_instrument value.
        val pendingIntent = PendingIntent.getActivity(
            this@AppFirebaseMessagingService, alert.instrumentId.hashCode(), intent, PendingIntent.FLAG_IMMUTABLE
        )

        val priceText = getString(alert.crossingType.msgResId, decimalFormatter.value.formatDecimal(alert.price))
        // For example, price text "crossed 1.25" plus text "check" gives "crossed 1.25 • check";
        // blank or null text leaves just the price text.
        val msg = if (alert.text.isNullOrBlank()) priceText else priceText + " • " + alert.text

        val channelSettings = channelSettings.value

        val isGrouped = channelSettings.isGroupingEnabled("instrumentAlerts")
        // With grouping enabled, alerts for instrument 42 share the group "42". Otherwise every
        // alert falls into one common group and so one summary.
        val groupId = if (isGrouped) alert.instrumentId.toString() else "com.zalveria"

        val builder = NotificationCompat.Builder(this@AppFirebaseMessagingService, "instrumentAlerts")
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)
            .setSmallIcon(alert.crossingType.iconResId)
            .setContentTitle(alert.title)
            .setContentText(msg)
            .setSubText(alert.subtitle)
            .setContentIntent(pendingIntent)
            .setTicker(msg)
            .setAutoCancel(true)
            .setWhen(alert.date.time)
            .setShowWhen(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(groupId)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            .setColorized(true)

        // From Android O on, sound comes from the channel settings, so it is set on the builder
        // only for older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O){
            builder.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
        }

        val alertColor = alert.color
        // The alert's own color overrides the default color of its crossing type.
        if (alertColor != null) {
            builder.color = alertColor.value
        } else {
            builder.color = alert.crossingType.color.value
        }

        val notification = builder.build()
        // These flags and the stream type are applied to the built Notification object, after the
        // builder has finished.
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.audioStreamType = AudioManager.STREAM_NOTIFICATION

        // Summary notification for the alert group
        val notificationGroup = NotificationCompat.Builder(this@AppFirebaseMessagingService, "instrumentAlerts")
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)
            .setSmallIcon(R.drawable.ic_notification)
            .setContentTitle(alert.title)
            .setContentText(msg)
            .setContentIntent(pendingIntent)
            .setTicker(msg)
            .setAutoCancel(true)
            .setWhen(alert.date.time)
            .setShowWhen(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup(groupId)
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_ALL)
            .setGroupSummary(true)

        // The summary shows the subtitle only for per-instrument groups, and only on API N or
        // newer.
        if (isGrouped && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            notificationGroup.setSubText(alert.subtitle)
        }

        val notificationGroupBuild = notificationGroup.build()

        // When repeat is on, FLAG_INSISTENT makes both the alert and its summary repeat their
        // sound until the user handles them.
        if (channelSettings.isRepeatEnabled("instrumentAlerts")) {
            notification.flags = notification.flags or Notification.FLAG_INSISTENT
            notificationGroupBuild.flags = notificationGroupBuild.flags or Notification.FLAG_INSISTENT
        }

        try {
            // The alert id hash keys the individual notification and the group id hash keys the
            // summary, so a later alert in the same group replaces the summary. If the first
            // notify throws, the summary is not posted.
            applicationContext.getNotificationManager().notify(alert.id.hashCode(), notification)
            applicationContext.getNotificationManager().notify(groupId.hashCode(), notificationGroupBuild)
        } catch (e: SecurityException) {
            Logger.e(e, "Notification error")
        }
    }

    private fun showGeneralNotification(push: GeneralPushModel) {
        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(push.url))
        // The fixed request code is shared by every general push, but ACTION_VIEW intents with
        // different URLs still differ in their data, so each URL gets its own PendingIntent.
        val intent = PendingIntent.getActivity(this, 1745, browserIntent, PendingIntent.FLAG_IMMUTABLE)

        val bigTextStyle = NotificationCompat.BigTextStyle()
            .setSummaryText(push.text)
            .setBigContentTitle(push.title)

        // The push topic is used directly as the channel id, and the repeat lookup below uses it
        // too.
        val builder = NotificationCompat.Builder(this, push.topic)
            .setDefaults(NotificationCompat.DEFAULT_LIGHTS or NotificationCompat.DEFAULT_VIBRATE)
            .setSmallIcon(R.drawable.ic_notification)
            .setStyle(bigTextStyle)
            .setContentTitle(push.title)
            .setSubText(push.subtitle)
            .setContentText(push.text)
            .setContentIntent(intent)
            .setAutoCancel(true)
            .setWhen(push.executed.time)
            .setShowWhen(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)

        val color = push.color
        // Color and colorization are applied only when the push carries a color; otherwise the
        // defaults stay.
        if (color != null) {
            builder.color = color.value
            builder.setColorized(true)
        }

        val notification = builder.build()
        if (channelSettings.value.isRepeatEnabled(push.topic)) {
            notification.flags = notification.flags or Notification.FLAG_INSISTENT
        }
        notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
        notification.audioStreamType = AudioManager.STREAM_NOTIFICATION

        try {
            getNotificationManager().notify(push.id.hashCode(), notification)
            // The analytics event is recorded only after notify returns without a
            // SecurityException.
            analyticsHandler.value.onNotificationShowed(push.topic)
        } catch (e: SecurityException) {
            Logger.e(e, "Notification error")
        }
    }
}

/*
 * Reacts to Play in-app update install states and acts only when the status is DOWNLOADED; every
 * other status is ignored. If the app may post notifications, it makes sure the primary channel
 * exists. It then posts a notification whose action sends a broadcast to
 * FlexibleUpdateDownloadedReceiver. Without that permission, it shows an indefinite snackbar whose
 * action asks the update manager to set up its availability listener again.
 */
package unnamed

import android.Manifest
import android.app.Activity
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import com.zalveria.android.R
import com.zalveria.android.feature.inappupdate.FlexibleUpdateDownloadedReceiver
import com.zalveria.android.util.snack

class InAppUpdateListener(
    private val updateManager: InAppUpdateManager,
    private val activity: Activity,
) : InstallStateUpdatedListener {
    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {
            val hasPushNotificationsPermission = ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
            if (hasPushNotificationsPermission) {
                // The channel is created before notify because, on Android 8 and later, a
                // notification posted to a channel that does not exist is not shown.
                updateManager.notificationChannelRepository.createPrimaryNotificationChannel(activity)
                val broadcastIntent = Intent(activity, FlexibleUpdateDownloadedReceiver::class.java)
                    .setAction("InAppUpdateManager.actionUpdate")
                // FLAG_ONE_SHOT lets the broadcast fire only once. FLAG_IMMUTABLE is needed
                // because newer Android versions require every PendingIntent to declare whether it
                // is mutable.
                val pendingIntent = PendingIntent.getBroadcast(
                    activity,
                    1248,
                    broadcastIntent,
                    PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
                )
                val notification: Notification = NotificationCompat.Builder(activity, "InAppUpdateManager")
                    .setSmallIcon(R.drawable.ic_notification)
                    .setContentTitle(activity.getString(R.string.in_app_update_update_downloaded))
                    .addAction(
                        R.drawable.ic_notification,
                        activity.getString(R.string.in_app_update_update_and_restart),
                        pendingIntent
                    )
                    .build()
                // Posting again with id 1220 replaces a notification already shown under that id
                // instead of adding a second one.
                updateManager.notificationManager.notify(
                    1220,
                    notification
                )
            } else {
                // LENGTH_INDEFINITE keeps the snackbar on screen until its action is tapped or it
                // is dismissed in some other way.
                val snackbar = activity.findViewById<View>(android.R.id.content).snack(
                    res = R.string.in_app_update_update_downloaded,
                    duration = Snackbar.LENGTH_INDEFINITE
                )
                snackbar.setAction(R.string.in_app_update_update) { updateManager.setupUpdateAvailabilityListener() }
                snackbar.show()
            }
        }
    }
}

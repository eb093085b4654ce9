/*
 * Exposes a NotificationManagerCompat as a NotificationChannelStore.
 */
package unnamed

import androidx.core.app.NotificationManagerCompat

class NotificationManagerHolder(
    val notificationManager: NotificationManagerCompat,
) : NotificationChannelStore

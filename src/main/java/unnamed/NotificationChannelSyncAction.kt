/*
 * Keeps the app's notification channels in step with the topic list. The kind 0 step starts
 * loading topics from a success result. The other step takes the loaded topic model and copies the
 * user's settings from the current alert channel to the instrumentAlerts topic channel. It then
 * deletes channels with no matching topic and creates the missing ones.
 */
package unnamed

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import com.zalveria.android.feature.notification.topic.data.NotificationTopicWorker
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.model.Success

/**
 * kind 0 loads topics once the user is loaded; any other kind syncs notification channels to a loaded
 * topic model.
 */
internal class NotificationChannelSyncAction(private val worker: NotificationTopicWorker, private val kind: Int) :
    (Any) -> Any {

    override fun invoke(p1: Any): Any {
        when (kind) {
            0 -> {
                // A non-Success input throws ClassCastException here.
                val view = p1 as Success<*>
                val topicsProvider = worker.topicsLazy.value
                return topicsProvider.loadTopics()
            }
            else -> {
                val model = p1 as NotificationTopicsModel
                val settings = worker.settingsLazy.value
                val manager = settings.notificationManager
                val topics = model.topics
                // Only the topic with id instrumentAlerts inherits settings; without it the copy
                // is skipped and only the channel sync below runs.
                val alertsTopic = topics.find { it.id == "instrumentAlerts" }
                if (alertsTopic != null) {
                    val id = alertsTopic.id
                    // The version defaults to 0 when never stored; version 0 gives
                    // zalveria_alert_channel, version 2 gives zalveria_alert_channel_2.
                    val version = settings.notificationChannelPreferences.preferences.getInt("KEY_CHANNEL_VERSION", 0)
                    val alertChannelId = versionedChannelId(version, "zalveria_alert_channel")
                    val name = alertsTopic.title
                    // Carry the settings of the versioned alert channel over to the topic channel
                    val channelCompat = manager.getNotificationChannelCompat(alertChannelId)
                    // With no alert channel there is nothing to copy, so no topic channel is made
                    // here and the loop below creates it with high importance instead.
                    if (channelCompat != null) {
                        val importance = channelCompat.importance
                        val builder = NotificationChannelCompat.Builder(id, importance)
                        builder.setName(name)
                        val vibrationEnabled = channelCompat.shouldVibrate()
                        builder.setVibrationEnabled(vibrationEnabled)
                        val lightsEnabled = channelCompat.shouldShowLights()
                        builder.setLightsEnabled(lightsEnabled)
                        val sound = channelCompat.sound
                        val audioAttributes = channelCompat.audioAttributes
                        builder.setSound(sound, audioAttributes)
                        val lightColor = channelCompat.lightColor
                        builder.setLightColor(lightColor)
                        val groupId = channelCompat.group
                        builder.setGroup(groupId)
                        val channelDescription = channelCompat.description
                        builder.setDescription(channelDescription)
                        manager.createNotificationChannel(builder.build())
                    }
                    // A repeat flag set on the alert channel is copied to the topic id; an unset
                    // flag leaves the topic's flag as it is.
                    val alertChannel = manager.getNotificationChannelCompat(alertChannelId)
                    if (alertChannel != null) {
                        val repeat = settings.isRepeatEnabled(alertChannelId)
                        if (repeat) {
                            settings.setRepeatEnabled(id, true)
                        }
                    }
                }
                // Ids are read after the topic channel may have been created, so it counts as
                // existing in both loops; the alert channel itself is deleted below unless a topic
                // shares its id.
                val channelIds = manager.notificationChannelsCompat.map { it.id }
                for (channelId in channelIds) {
                    // Channels with the "fc_" prefix and the in-app update channel are not topic channels
                    if (channelId.startsWith("fc_") || channelId == "InAppUpdateManager") {
                        continue
                    }
                    if (topics.any { it.id == channelId }) {
                        continue
                    }
                    manager.deleteNotificationChannel(channelId)
                }
                // Topics without a channel get one at high importance, named by the topic title;
                // existing channels are not touched.
                for (topic in topics) {
                    if (channelIds.any { it == topic.id }) {
                        continue
                    }
                    manager.createNotificationChannel(
                        NotificationChannelCompat.Builder(topic.id, NotificationManagerCompat.IMPORTANCE_HIGH).setName(topic.title).build()
                    )
                }
                // The sync step returns Unit, so its result carries no data.
                return Unit
            }
        }
    }
}

/**
 * The id of the alert channel of the given channel version: version 0 is the first alert channel
 * itself, a later version appends its number.
 */
private fun versionedChannelId(version: Int, channelId: String): String =
    if (version == 0) channelId else "${channelId}_$version"

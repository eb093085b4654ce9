/*
 * Switch handler for notification topics. Kind 0 stores the group-wide flag under
 * "KEY_GROUP_ENABLED" in the channel SharedPreferences, and any other kind enables or disables
 * this topic's id through the repository. Both paths then push Unit into connectionState to signal
 * the change.
 */
package unnamed

import android.content.SharedPreferences

import com.zalveria.android.feature.notification.topic.domain.NotificationTopic

class TopicEnabledSetter(
    val manager: NotificationTopicViewModel,
    val topic: NotificationTopic,
    val kind: Int,
) : (Boolean) -> Unit {

    override fun invoke(p1: Boolean) {
        when (kind) {
            0 -> manager.run {
                val preferences: SharedPreferences = notificationChannelRepository.channelPreferences.preferences
                val editor = preferences.edit()
                editor.putBoolean("KEY_GROUP_ENABLED", p1)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the emit on the next line does not wait for the disk write.
                editor.apply()
                connectionState.onNext(Unit)
            }
            else -> manager.run {
                notificationChannelRepository.setEnabled(topic.id, p1)
                connectionState.onNext(Unit)
            }
        }
    }
}

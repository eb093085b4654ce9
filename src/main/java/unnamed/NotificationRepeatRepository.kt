/*
 * Reads and writes per-channel repeat and grouping flags in NotificationChannelPreferences; every
 * flag defaults to false when unset. The "instrumentAlerts" channel keeps its repeat flag under
 * the bare key "KEY_REPEAT_ENABLED", while other channels prefix their id, e.g. "news" uses
 * "news-KEY_REPEAT_ENABLED".
 */
package unnamed

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.edit

class NotificationRepeatRepository(
  val notificationManager: NotificationManagerCompat,
  val notificationChannelPreferences: NotificationChannelPreferences
) {
  fun isRepeatEnabled(channelId: String): Boolean {
    val preferences = notificationChannelPreferences.preferences
    return if(channelId == "instrumentAlerts") {
      preferences.getBoolean("KEY_REPEAT_ENABLED", false)
    } else {
      preferences.getBoolean("$channelId-KEY_REPEAT_ENABLED", false)
    }
  }

  /**
   * Whether alerts of the channel are grouped per instrument rather than in one shared group.
   */
  fun isGroupingEnabled(channelId: String): Boolean =
    notificationChannelPreferences.preferences.getBoolean("$channelId-KEY_GROUPING_ENABLED", false)

  fun setRepeatEnabled(channelId: String, enabled: Boolean) {
    notificationChannelPreferences.preferences.edit {
      // This special case mirrors isRepeatEnabled; the key chosen here must match, or the flag
      // written would not be read back.
      if(channelId == "instrumentAlerts") {
        putBoolean("KEY_REPEAT_ENABLED", enabled)
      } else {
        putBoolean("$channelId-KEY_REPEAT_ENABLED", enabled)
      }
    }
  }
}

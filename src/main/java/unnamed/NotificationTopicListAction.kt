/*
 * Runs one of three actions for the notification topic settings screen, with the action chosen by
 * the index fixed at construction. Index 0 opens the system settings of the notification channel
 * whose id is passed in. Index 1 requests notification permission through the fragment's
 * permission helper, and any other index opens sound settings.
 */
package unnamed

import com.zalveria.android.feature.notification.topic.presentation.NotificationTopicListPreferenceFragment
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.extensions.openNotificationChannelPreferences
import com.zalveria.android.util.extensions.openSoundSettings

class NotificationTopicListAction(
    private val handler: NotificationTopicListPreferenceFragment,
    private val action: Int,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when(this.action) {
            0 -> {
                // The channel id must be non-null; a null id throws at the !! below.
                val channelId = p1 as String?
                val fragment = this.handler
                val context = fragment.context
                // A fragment that is not attached has no context, and then the action is skipped.
                if (context != null) {
                    context.openNotificationChannelPreferences(
                        channelId!!,
                    )
                }
            }
            1 -> {
                val fragment = this.handler
                val permHelper = fragment.permissionHelper
                // The callback is bound to the same fragment.
                PermissionRequests.requestPermission(
                    permHelper,
                    Analytics.Screen.NotificationSettings,
                    false,
                    FragmentCallback(fragment, 18),
                    null,
                    10,
                    null,
                )
            }
            else -> {
                val fragment = this.handler
                val context = fragment.context
                if (context != null) {
                    context.openSoundSettings()
                }
            }
        }
    }
}

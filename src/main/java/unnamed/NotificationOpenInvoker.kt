/*
 * Passes an opened HMS notification's activity and intent to the service held by the given
 * AreaShapeList, from a suspend call.
 */
package unnamed

import android.content.Intent
import com.onesignal.NotificationOpenedActivityHMS

class NotificationOpenInvoker(
  private val updatePipelineFactory: AreaShapeList,
  private val activity: NotificationOpenedActivityHMS,
  private val intent: Intent,
) {

  suspend fun invoke() {
    updatePipelineFactory.service.handleHMSNotificationOpenIntent(activity, intent)
  }
}

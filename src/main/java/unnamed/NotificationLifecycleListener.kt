/*
 * Restarts the notification repository's observer each time the app comes to the foreground; going
 * to the background does nothing.
 */
package unnamed

import com.zalveria.android.util.lifecycle.LifecycleListener

class NotificationLifecycleListener(private val notificationRepository: NotificationRepository) : LifecycleListener {

	override fun onAppInForeground() {
		notificationRepository.restartObserverProcess()
	}

	override fun onAppInBackground() = Unit
}

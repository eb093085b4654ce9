package unnamed

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.zalveria.android.feature.inappupdate.AppUpdateStorage
import java.lang.ref.WeakReference

class AppUpdateController(
  private val appUpdateManager: AppUpdateManager,
  private val appUpdateStorage: AppUpdateStorage,
  private val notificationManager: NotificationManagerCompat,
  private val remoteConfigProvider: RemoteConfigProvider,
  private val notificationChannelRepository: NotificationRepeatRepository
) {
  /**
   * Callbacks run in list order each time an update flow completes.
   */
  private val callbacks: MutableList<() -> Unit> = mutableListOf()
  private var updateState: AppUpdateState = AppUpdateState.Check
  private var appUpdateInfo: AppUpdateInfo? = null
  private var activityRef: WeakReference<Activity>? = null
  private var updateRequested: Boolean = false

  fun runCallbacks() {
    callbacks.forEach {func ->
      func()
    }
  }

  fun startUpdate(type: Int) {
    // Silently does nothing once the activity has been collected or was never set.
    val activity = activityRef?.get() ?: return
    // Throws if no update info has been stored before starting.
    val info = requireNotNull(appUpdateInfo)
    val options = AppUpdateOptions.newBuilder(type)
      .setAllowAssetPackDeletion(true)
      .build()
    appUpdateManager.startUpdateFlow(info, activity, options).addOnCompleteListener { result ->
      updateRequested = result.isSuccessful
      runCallbacks()
    }
  }
}

package unnamed

import android.app.Activity
import androidx.core.app.NotificationManagerCompat
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.zalveria.android.feature.inappupdate.AppUpdateStorage
import java.lang.ref.WeakReference

internal class AppUpdateController(
  val appUpdateManager: AppUpdateManager,
  val appUpdateStorage: AppUpdateStorage,
  val notificationManager: NotificationManagerCompat,
  val remoteConfigProvider: RemoteConfigSource,
  val notificationChannelRepository: NotificationRepeatRepository
) {
  /**
   * Callbacks run in list order each time an update flow completes.
   */
  private val callbacks: MutableList<() -> Unit> = mutableListOf()
  var updateState: AppUpdateState = AppUpdateState.Check
  var appUpdateInfo: AppUpdateInfo? = null
  private var activityRef: WeakReference<Activity>? = null
  private var updateRequested: Boolean = false

  fun addListener(callback: () -> Unit) {
    callbacks.add(callback)
  }

  /**
   * Runs the update step the state asks for, for the started screen: the first start checks the
   * store (AppUpdateListener takes the answer); an immediate update that is pending starts again.
   */
  fun handleUpdateState(activity: Activity) {
    activityRef = WeakReference(activity)
    when (updateState) {
      AppUpdateState.Check -> {
        updateState = AppUpdateState.NotInitialized
        appUpdateManager.appUpdateInfo
          .addOnSuccessListener { AppUpdateListener(this, 0).invoke(it) }
          // Without an answer from the store no update is offered.
          .addOnFailureListener {
            updateState = AppUpdateState.NotAllowed
            runCallbacks()
          }
      }
      AppUpdateState.Immediate, AppUpdateState.ImmediateIgnoredByUser -> startUpdate(AppUpdateType.IMMEDIATE)
      else -> Unit
    }
  }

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

/** Where the in-app update stands; Check until the first screen start asks the store. */
enum class AppUpdateState {
  Check,
  NotInitialized,
  Available,
  NotAvailable,
  Immediate,
  ImmediateIgnoredByUser,
  Flexible,
  FlexibleIgnoredByUser,
  NotAllowed,
}

/*
 * Background WorkManager task that waits for the first successful user resource, runs a sync
 * action on it to get the topics model, runs a second sync action on that model, and then reports
 * success. Dependencies are injected lazily from the global Koin container, so userManager
 * resolves only when createWork reads it. Any error along the chain makes WorkManager retry the
 * work instead of failing it.
 */
package com.zalveria.android.feature.notification.topic.data

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.zalveria.android.feature.notification.topic.domain.NotificationTopicsModel
import com.zalveria.android.model.Success
import io.reactivex.Single
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.component.inject
import unnamed.NotificationChannelSyncAction
import unnamed.NotificationRepeatRepository
import unnamed.NotificationTopicsOwner
import unnamed.UserManager

internal class NotificationTopicWorker(
  context: Context,
  workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters), KoinComponent {

  val topicsLazy: Lazy<NotificationTopicsOwner> = inject()
  val settingsLazy: Lazy<NotificationRepeatRepository> = inject()
  val userManager: Lazy<UserManager> = inject()

  /**
   * Injections resolve from the global container, so Koin must be started before the worker runs.
   */
  override fun getKoin(): Koin = GlobalContext.get()

  /**
   * Takes the first loaded user, loads the topics, syncs the notification channels to them, then
   * maps the outcome to a worker result.
   */
  override fun createWork(): Single<ListenableWorker.Result> {
    // Non-Success emissions are dropped; if the stream ends without any Success, firstOrError
    // signals an error, which becomes a retry.
    val firstState = userManager.value.userResource.filter { it is Success }.firstOrError()
    @Suppress("UNCHECKED_CAST")
    val updated = firstState.flatMap { NotificationChannelSyncAction(this, 0).invoke(it) as Single<NotificationTopicsModel> }
    // Runs as a side effect, so its return value is ignored and the model passes through
    // unchanged.
    val handled = updated.doOnSuccess { NotificationChannelSyncAction(this, 1).invoke(it) }
    val result = handled.map { ListenableWorker.Result.success() }
    // Any error in the chain is mapped to a fallback result.
    return result.onErrorReturn { ListenableWorker.Result.retry() }
  }

  companion object {

    const val initialAttempt: Int = 0
  }
}

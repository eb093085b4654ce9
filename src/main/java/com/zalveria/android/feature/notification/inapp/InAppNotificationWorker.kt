/*
 * Runs as an Rx WorkManager job that loads an available notification topic and then updates seen
 * ids through NotificationTopicRequest. It discards both results and reports success, while an
 * error from either step fails the work.
 */
package com.zalveria.android.feature.notification.inapp

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import org.koin.core.component.KoinComponent
import unnamed.NotificationTopicRequest

class InAppNotificationWorker(
    context: Context,
    workerParameters: WorkerParameters
) : RxWorker(context, workerParameters),
    KoinComponent {

    override fun createWork(): Single<Result> {
        val topicRepo = getKoin().get<NotificationTopicRequest>()

        // andThen starts the seen-ids update only after the topic load completes.
        return topicRepo.loadAvailableTopicIfRequired().ignoreElement()
            .andThen(topicRepo.updateSeenIdsIfRequired().ignoreElement())
            .toSingleDefault(Result.success())
    }
}

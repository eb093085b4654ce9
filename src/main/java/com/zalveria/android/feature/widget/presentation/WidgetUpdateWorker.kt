package com.zalveria.android.feature.widget.presentation

import android.content.Context
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.RxWorker
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import io.reactivex.Single
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import unnamed.WidgetUpdater
import java.util.concurrent.TimeUnit

class WidgetUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters),
    KoinComponent {

    //region TASK

    override fun createWork(): Single<ListenableWorker.Result> {
        // The ids are read inside the callable, so a failure there becomes an error in the chain.
        return Single.fromCallable { widgetUpdater.getWidgetIds() }
            .flatMap { widgetIds -> widgetUpdater.update(widgetIds) }
            .map { Result.success() }
            .onErrorReturn { Result.failure() }
            .doOnTerminate { widgetUpdater.release() }
    }

    /**
     * The worker is built by WorkManager rather than Koin, so it resolves dependencies from the
     * global Koin instance.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    //endregion

    //region FIELDS

    private val widgetUpdater: WidgetUpdater by inject()

    //endregion

    companion object {
        /**
         * Schedules the worker every 15 minutes (WorkManager's shortest period) while a network is
         * connected; a worker already scheduled is kept.
         */
        fun schedule(context: Context) {
            val constraints = Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()
            val request = PeriodicWorkRequest.Builder(WidgetUpdateWorker::class.java, 15, TimeUnit.MINUTES)
                .setConstraints(constraints)
                .build()
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("WidgetUpdateWorker", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}

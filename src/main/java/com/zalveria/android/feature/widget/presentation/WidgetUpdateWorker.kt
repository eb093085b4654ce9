/*
 * WorkManager job that refreshes every placed widget: it reads the widget ids and asks the
 * WidgetUpdater to update them. An error maps to failure instead of propagating, so the updater is
 * released and the next run is scheduled in both cases.
 */
package com.zalveria.android.feature.widget.presentation

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.context.GlobalContext
import unnamed.WidgetUpdater

class WidgetUpdateWorker(
    context: Context,
    workerParameters: WorkerParameters,
) : RxWorker(context, workerParameters),
    KoinComponent {

    //region TASK

    override fun createWork(): Single<ListenableWorker.Result> {
        return Single.fromCallable { widgetUpdater.getWidgetIds() }
            .flatMap { widgetIds -> widgetUpdater.update(widgetIds) }
            .map { Result.success() }
            .onErrorReturn { Result.failure() }
            .doOnTerminate { widgetUpdater.release() }
            // Each run schedules the next one, after the widgets' update interval.
            .doAfterTerminate { widgetUpdater.startUpdates().subscribe() }
    }

    override fun getKoin(): Koin {
        // Resolves injected fields from the app-wide Koin container.
        return GlobalContext.get()
    }

    //endregion

    //region FIELDS

    private val widgetUpdater: WidgetUpdater by inject()

    //endregion
}

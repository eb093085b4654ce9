package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import com.zalveria.android.feature.widget.data.dto.WidgetDto
import com.zalveria.android.widget.BigWidgetProvider
import com.zalveria.android.widget.WidgetProvider
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Fetches the placed widgets' prices and draws them (the providers' updates and
 * WidgetUpdateWorker's periodic run).
 */
class WidgetUpdater(
    private val context: Context,
    private val widgetRepository: IntervalStore,
    private val widgetUpdateTask: WidgetUpdateTask,
) {

    /** The ids of every placed widget, small and big. */
    fun getWidgetIds(): List<Int> {
        val appWidgetManager = AppWidgetManager.getInstance(context)
        return appWidgetManager.getAppWidgetIds(ComponentName(context, WidgetProvider::class.java)).toList() +
            appWidgetManager.getAppWidgetIds(ComponentName(context, BigWidgetProvider::class.java)).toList()
    }

    /** Fetches the prices of the given widgets, stores them and draws the widgets. */
    fun update(widgetIds: List<Int>): Single<List<WidgetDto>> =
        Observable.fromIterable(widgetIds)
            .concatMapMaybe { widgetRepository.refreshWidget(it) }
            .toList()
            .flatMap { widgets -> widgetUpdateTask.update(widgetIds).toSingleDefault(widgets) }
            .subscribeOn(Schedulers.io())

    /** Draws the given widgets from what is stored, then with fresh prices. */
    fun refresh(widgetIds: List<Int>): Completable =
        widgetUpdateTask.update(widgetIds).andThen(update(widgetIds).ignoreElement())

    /** Schedules the next price update, the widgets' update interval from now; a pending one is replaced. */
    fun startUpdates(): Completable = widgetUpdateTask.refresh()

    /** Nothing is held between updates. */
    fun release() {
    }
}

package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.zalveria.android.R
import com.zalveria.android.feature.widget.presentation.WidgetUpdateWorker
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Create an instance of AppWidgetUpdater to update specified widgets UI
 *
 * @param context a context requiring to get a instance of AppWidgetManager
 * @param widgetRepository a repository storing data for each widget
 * @param bigWidgetUiUpdater an object handling UI widgets update
 * @param smallWidgetUiUpdater an object handling UI widgets update
 */
class AppWidgetUpdater(
    private val context: Context,
    private val widgetRepository: IntervalStore,
    private val bigWidgetUiUpdater: SelectionListener,
    private val smallWidgetUiUpdater: SelectionListener,
) : WidgetUpdateTask {

    /**
     * The manager is looked up once at construction and reused for every update.
     */
    private val appWidgetManager = AppWidgetManager.getInstance(context)

    /**
     * Draws each widget from its stored state, or the setup state when it has none.
     */
    override fun update(widgetIds: List<Int>): Completable =
        loadWidgets(widgetIds).doOnSuccess { widgets ->
            widgets.forEach { (widgetId, widget) ->
                if (widget != null) updateWidget(widget) else updateWidgetById(widgetId)
            }
        }.ignoreElement()

    override fun refresh(): Completable = createUpdateCompletable()

    /**
     * Creates a completable that, when subscribed, schedules the next fetch of the widgets' prices
     * (WidgetUpdateWorker) after the widgets' update interval, while a network is connected.
     */
    fun createUpdateCompletable(): Completable = Completable.fromAction {
        val updateIntervalMinutes = widgetRepository.updateInterval.value.toLong()
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()
        val request = OneTimeWorkRequest.Builder(WidgetUpdateWorker::class.java)
            .setInitialDelay(updateIntervalMinutes, TimeUnit.MINUTES)
            .setConstraints(constraints)
            .setBackoffCriteria(BackoffPolicy.LINEAR, TimeUnit.MINUTES.toMillis(updateIntervalMinutes) / 10, TimeUnit.MILLISECONDS)
            .build()
        // REPLACE under a fixed name means a new schedule cancels any pending widget update
        // instead of adding a second one.
        WorkManager.getInstance(context)
            .enqueueUniqueWork("zalveria_widget_update", ExistingWorkPolicy.REPLACE, request)
    }

    /**
     * An unknown widget id gives a null layout, which falls through to the error log instead of
     * throwing.
     */
    fun updateWidgetById(widgetId: Int): Unit = appWidgetManager.getAppWidgetInfo(widgetId)?.initialLayout
        .let { widgetLayoutId ->
            when (widgetLayoutId) {
                // The routing depends only on the widget's initial layout, so a new layout needs
                // its own branch here.
                R.layout.widget_layout_small -> smallWidgetUiUpdater.onIndexChanged(widgetId)
                R.layout.widget_layout_big -> bigWidgetUiUpdater.onIndexChanged(widgetId)
                else -> Timber.e("Unexpected widget layout $widgetLayoutId")
            }
        }

    /**
     * Updates the widget UI with the given state, choosing the updater by the widget layout.
     */
    fun updateWidget(widget: ExchangeLogoSource): Unit = appWidgetManager.getAppWidgetInfo(widget.widgetId)?.initialLayout
        .let { widgetLayoutId ->
            when (widgetLayoutId) {
                // This uses the same layout routing as updateWidgetById, so both must list the
                // same layouts.
                R.layout.widget_layout_small -> smallWidgetUiUpdater.onSelected(widget)
                R.layout.widget_layout_big -> bigWidgetUiUpdater.onSelected(widget)
                else -> Timber.e("Unexpected widget layout $widgetLayoutId")
            }
        }

    /**
     * Loads the stored state of each given widget (null for a widget not configured yet), on the
     * IO scheduler.
     */
    fun loadWidgets(widgetIds: List<Int>): Single<List<Pair<Int, ExchangeLogoSource?>>> =
        Observable.fromIterable(widgetIds)
            .concatMapSingle { widgetId ->
                widgetRepository.getWidget(widgetId)
                    .map { Pair<Int, ExchangeLogoSource?>(widgetId, widgetRepository.toWidgetState(widgetId, it)) }
                    .toSingle(Pair(widgetId, null))
            }
            .toList()
            .subscribeOn(Schedulers.io())
}

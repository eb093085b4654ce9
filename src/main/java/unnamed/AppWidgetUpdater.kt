package unnamed

import android.appwidget.AppWidgetManager
import android.content.Context
import com.zalveria.android.R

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
     * Creates a completable that runs the update action when subscribed.
     */
    fun createUpdateCompletable(): ActionCompletable = ActionCompletable(UpdaterAction(this, 28), 4)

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
                else -> AppLogger.e("Unexpected widget layout $widgetLayoutId")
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
                else -> AppLogger.e("Unexpected widget layout $widgetLayoutId")
            }
        }

    /**
     * Maps the given widget IDs and collects the results into a list on the IO scheduler.
     */
    fun loadWidgets(widgetIds: List<Int>): SingleResult {
        val items = ItemStream.fromIterable(widgetIds)
        val mapped = items.mapItems(FunctionAdapter(WidgetLoader(this, 20), 27))
        // The check runs on the constant hint before the collector is built.
        Preconditions.verifyPositive(16, "capacityHint")
        // The whole chain, including the per-widget mapping, runs on the IO scheduler.
        return ListCollector(mapped).subscribeOn(SchedulerPool.IO)
    }
}

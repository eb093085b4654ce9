/*
 * Base app widget provider that refreshes widgets through a WidgetUpdater taken lazily from the
 * global Koin container. onEnabled gathers the ids of both the small and big widget providers,
 * refreshes them all, and starts ongoing updates only if at least one exists. onUpdate and the
 * custom refresh broadcast both go through the same refresh path with the ids they carry. Refresh
 * errors are dropped.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.zalveria.android.widget.BigWidgetProvider
import com.zalveria.android.widget.WidgetProvider
import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext
import org.koin.core.component.get

abstract class BaseWidgetProvider : AppWidgetProvider(), KoinComponent {
    /**
     * The synchronized lazy resolves the updater only once, even if two broadcasts reach it at
     * once; it is resolved through getKoin, so the global Koin must be started before the first
     * access.
     */
    private val widgetStateLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WidgetUpdater>()
    }
    private val widgetUpdatesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<WidgetUpdateTask>()
    }

    // Refreshes all small and big widgets and starts updates when any of them exist.
    override fun onEnabled(context: Context) {
        super.onEnabled(context)

        val am = AppWidgetManager.getInstance(context)
        val widgetsSmall =
            am.getAppWidgetIds(ComponentName(context.applicationContext, WidgetProvider::class.java))
        val widgetsBig =
            am.getAppWidgetIds(ComponentName(context.applicationContext, BigWidgetProvider::class.java))

        val widgetIds = (widgetsSmall.toList() + widgetsBig.toList()).toList()
        updateWidgets(widgetIds)

        // With no placed widgets, updates are not started, though the refresh above still runs on
        // the empty list.
        if (widgetIds.isNotEmpty()) {
            widgetStateLazy.value.startUpdates().subscribe()
        }
    }

    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        updateWidgets(appWidgetIds.toList())
    }

    private fun updateWidgets(widgetIds: List<Int>) {
        // The empty onError keeps RxKotlin from throwing OnErrorNotImplementedException into the
        // receiver when a refresh fails.
        widgetStateLazy.value.refresh(widgetIds).subscribeBy(onError = { }, onComplete = { })
    }

    /**
     * All injection in this provider comes from the process-wide Koin context rather than a scoped
     * one.
     */
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }

    override fun onDeleted(context: Context, appWidgetIds: IntArray) {
        Completable.fromAction {
        }.subscribeOn(Schedulers.io()).subscribe()
    }

    override fun onReceive(context: Context, intent: Intent) {
        when (intent.action) {
            "com.zalveria.android.widget.ACTION_REFRESH" -> {
                // -1 marks a missing extra, so the refresh runs only for a real widget id.
                val widgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
                if (widgetId != -1) {
                    updateWidgets(listOf(widgetId))
                }
                // Returning here keeps super.onReceive from handling the refresh action.
                return
            }
        }

        super.onReceive(context, intent)
    }
}

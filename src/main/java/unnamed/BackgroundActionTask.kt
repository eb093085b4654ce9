/*
 * Runs one of several background jobs chosen by `kind`, with three untyped arguments whose meaning
 * depends on that kind. Each branch casts `first`, `second` and `third` to the types it expects,
 * so passing a combination that does not match the kind fails with a ClassCastException. Kinds 0
 * and 1 write to two DAO databases, 2 and 3 write to the alert store, and 4 and 5 update in-memory
 * key state. Kind 6 cleans up removed widgets. Kind 7 and every other unmatched kind build a
 * delayed reactive chain and subscribe to it without keeping the subscription.
 */
package unnamed

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.SharedPreferences
import androidx.room.util.DBUtil
import androidx.work.WorkManager
import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.order.list.data.model.AlertToOrderEntity
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.enums.Color
import com.zalveria.android.util.feed.CountingKeyGeneratorMap
import java.util.UUID
import java.util.concurrent.TimeUnit

class BackgroundActionTask(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val kind: Int,
) : TaskAction {
    /**
     * Each branch runs synchronously on the calling thread, apart from the reactive chains, which
     * only schedule their work.
     */
    override fun run() {
        when (kind) {
            0 -> {
                // The same color update runs against the primary DAO's database and then the
                // secondary one, built with 1 and 0 respectively as the last argument. The two
                // calls are separate, so a failure in the second leaves the first already written.
                val repository = first as DualStoreRepository
                val xid = second as UUID
                val color = third as Color
                DBUtil.performBlocking(
                    (repository.primaryDao as PrimaryDao).database, false, true,
                    UpdateColorStatement(color, xid, 1)
                )
                DBUtil.performBlocking(
                    (repository.secondaryDao as SecondaryDao).database, false, true,
                    UpdateColorStatement(color, xid, 0)
                )
            }
            1 -> {
                // This mirrors kind 0 but updates the name instead of the color, again on the
                // primary database first and then the secondary.
                val repository = first as DualStoreRepository
                val xid = second as UUID
                val name = third as String
                DBUtil.performBlocking(
                    (repository.primaryDao as PrimaryDao).database, false, true,
                    UpdateNameStatement(name, xid, 1)
                )
                DBUtil.performBlocking(
                    (repository.secondaryDao as SecondaryDao).database, false, true,
                    UpdateNameStatement(name, xid, 0)
                )
            }
            2 -> {
                // Both lists may be null and are handed over unchanged; running them in one Room
                // transaction keeps their writes together.
                val store = first as AlertLocalStore
                store.database.runInTransaction(
                    AlertListsTransaction(store, second as List<*>?, third as List<*>?, 0)
                )
            }
            3 -> {
                val store = first as AlertLocalStore
                val alert = second as AlertDto
                val orderId = third as String?
                store.insertAlert(alert)
                if (orderId != null) {
                    val xid = alert.xid
                    if (xid != null) {
                        (store.alertToOrderDao as AlertToOrderDaoImpl)
                            .insert(arrayOf(AlertToOrderEntity(orderId, xid)))
                    }
                }
            }
            4 -> {
                val store = first as ChannelSubscriptionStore
                val key = second as String?
                val value = third as String?
                synchronized(store) {
                    val current = store.activeKeys.currentValue() as Set<*>?
                    val updated: MutableSet<Any?> = current?.toMutableSet() ?: LinkedHashSet()
                    // Entries are stored as Pair(key, value), so only an entry matching both parts
                    // is removed; removing one that is absent still publishes an unchanged copy.
                    updated.remove(key to value)
                    store.activeKeys.onNext(updated)
                }
            }
            5 -> {
                val registry = first as FeedKeyRegistry
                val params = second as Map<*, *>
                val entries = third as Map<*, *>
                val generator: CountingKeyGeneratorMap = registry.keyGenerator
                // Only the UUID keys of `entries` are passed on, in the map's iteration order, and
                // their values are ignored. The list is presized to the entry count.
                val keys = ArrayList<UUID>(entries.size)
                for (entry in entries.entries) {
                    keys.add(entry.key as UUID)
                }
                generator.add(params, keys)
            }
            6 -> {
                val widgetIds = first as IntArray
                val context = second as Context
                val provider = third as TradingWidgetProvider
                for (widgetId in widgetIds) {
                    val preferences: SharedPreferences =
                        ((provider.settingsLazy as Lazy).getValue() as WidgetSettings).storage.preferences
                    val editor = preferences.edit()
                    // The key is built from the widget id, so id 42 clears "WIDGET_42". `apply()`
                    // writes in the background without waiting.
                    editor.remove("WIDGET_$widgetId")
                    editor.apply()
                }
                // After the stored settings are cleared, the provider is asked which widgets still
                // exist.
                val name = ComponentName(context, TradingWidgetProvider::class.java)
                val manager = AppWidgetManager.getInstance(context)
                val appWidgetIds: IntArray = try {
                    manager.getAppWidgetIds(name)
                } catch (e: RuntimeException) {
                    AppLogger.tree.e(e, "An error occurred while try get widget ids.")
                    // If the lookup fails, the error is logged and the task returns early, so the
                    // update work is not cancelled.
                    return
                }
                // No widget is left, so the periodic update work is no longer needed
                if (appWidgetIds.isEmpty()) {
                    val scheduler = (provider.updateSchedulerLazy as Lazy).getValue() as WidgetUpdateScheduler
                    WorkManager.getInstance(scheduler.context).cancelUniqueWork("zalveria_widget_update")
                }
            }
            7 -> {
                val controller = first as InstrumentUpdateController
                val xid = second as UUID
                // The instrument id may be null and is passed on as is.
                val instrumentId = third as InstrumentId?
                val repository = controller.repository
                val request = DeferredSingle(InstrumentUpdateRequest(repository, xid, instrumentId, 1), 1)
                val unit = TimeUnit.SECONDS
                val scheduler = SchedulerProvider.computation
                NullChecks.requireNonNull(unit, "unit is null")
                NullChecks.requireNonNull(scheduler, "scheduler is null")
                // `Math.max(5L, 0L)` is always 5, so the request is delayed by five seconds on the
                // computation scheduler.
                val delay = TimerSingle(Math.max(5L, 0L), unit, scheduler)
                val delayed = DelayedSubscriptionSingle(5, request, delay)
                // After the delay, the result goes through the mapper, then the subscribe hook,
                // then the controller's result handler.
                val mapped = MappedSingle(delayed, FunctionAdapter(InstrumentUpdateMapper(repository, 0), 24), 0)
                val started = PeekingSingle(
                    mapped,
                    ConsumerAdapter(InstrumentUpdateSubscribeHook(repository, xid, instrumentId, 1), 26),
                    1
                )
                // The result is ignored and errors go to the shared error consumer; the returned
                // subscription is not kept, so this task cannot cancel the chain.
                PeekingSingle(started, ConsumerAdapter(InstrumentUpdateResultHandler(controller, 1), 28), 2)
                    .subscribe(RxFunctions.emptyConsumer, RxFunctions.errorConsumer)
            }
            8 -> {
                val controller = first as TextUpdateController
                val item = second as ItemRef
                // This branch has the same five-second delay, mapping and two hooks as kind 7, but
                // it sends the item's xid with a possibly null text.
                val text = third as String?
                val xid = item.xid
                val repository = controller.repository
                val request = DeferredSingle(TextUpdateRequest(repository, xid, text, 0), 1)
                val unit = TimeUnit.SECONDS
                val scheduler = SchedulerProvider.computation
                NullChecks.requireNonNull(unit, "unit is null")
                NullChecks.requireNonNull(scheduler, "scheduler is null")
                val delay = TimerSingle(Math.max(5L, 0L), unit, scheduler)
                val delayed = DelayedSubscriptionSingle(5, request, delay)
                val mapped = MappedSingle(delayed, MapperAdapter(TextUpdateMapper(repository, 1), 24), 0)
                val started = PeekingSingle(
                    mapped,
                    CallbackAdapter(TextUpdateSubscribeHook(repository, xid, text, 0), 3),
                    1
                )
                PeekingSingle(started, CallbackAdapter(TextUpdateResultHandler(controller, 1), 5), 2)
                    .subscribe(RxFunctions.emptyConsumer, RxFunctions.errorConsumer)
            }
            else -> {
                // Any kind other than 0 to 8, including negative values, lands here. It runs the
                // same delayed chain as kind 8 to link the item's xid with a possibly null
                // instrument id.
                val controller = first as InstrumentLinkController
                val item = second as ItemRef
                val instrumentId = third as InstrumentId?
                val xid = item.xid
                val repository = controller.repository
                val request = DeferredSingle(InstrumentLinkRequest(repository, xid, instrumentId, 0), 1)
                val unit = TimeUnit.SECONDS
                val scheduler = SchedulerProvider.computation
                NullChecks.requireNonNull(unit, "unit is null")
                NullChecks.requireNonNull(scheduler, "scheduler is null")
                val delay = TimerSingle(Math.max(5L, 0L), unit, scheduler)
                val delayed = DelayedSubscriptionSingle(5, request, delay)
                val mapped = MappedSingle(delayed, ResultMapperAdapter(InstrumentLinkMapper(repository, 0), 4), 0)
                val started = PeekingSingle(
                    mapped,
                    CallbackAdapter(InstrumentLinkSubscribeHook(repository, xid, instrumentId, 0), 17),
                    1
                )
                PeekingSingle(started, CallbackAdapter(InstrumentLinkResultHandler(controller, 1), 19), 2)
                    .subscribe(RxFunctions.emptyConsumer, RxFunctions.errorConsumer)
            }
        }
    }

}

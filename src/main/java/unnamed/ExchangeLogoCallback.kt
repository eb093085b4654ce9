/*
 * Dispatches on an integer id to one branch of work, using two untyped captured values that each
 * branch casts to the types it needs. Some branches run full actions: updating a chart alert or
 * closing a position through Rx chains, applying HTTP/2 peer settings, building serialization
 * descriptors and name maps, and running list diffs. The other branches only forward both values
 * to static helpers. Branch 21 creates a new instance of this class with id 22, sharing one
 * ObjectHolder, and fills that holder before the task is scheduled, so branch 22 always reads the
 * merged settings.
 */
package unnamed

import android.view.MenuItem

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.FocusableNode
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemProviderKt
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuItem
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.BottomDrawerState
import androidx.compose.material.DrawerKt
import androidx.compose.material.DrawerState
import androidx.compose.material.DrawerValue
import androidx.compose.material3.AppBarMenuState
import androidx.compose.material3.ClickableAppBarItem
import androidx.compose.material3.DefaultModalWideNavigationRailOverride
import androidx.compose.material3.`ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`
import androidx.compose.material3.ModalWideNavigationRailOverrideScope
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MovableContentStateReference
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.tooling.CompositionErrorContextImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogHostKt
import androidx.navigation.compose.DialogNavigator
import androidx.paging.DataSource
import androidx.recyclerview.widget.DiffUtil

import com.zalveria.android.feature.account.core.domain.model.Exchange
import com.zalveria.android.feature.alert.data.entity.AlertDto
import com.zalveria.android.feature.alert.domain.entity.AlertModel
import com.zalveria.android.feature.chart.presentation.ChartFragment
import com.zalveria.android.feature.position.domain.model.Position
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.model.entities.toDto
import com.zalveria.android.ui.indicator.IndicatorsActivity
import com.zalveria.android.util.analytics.Analytics
import com.zalveria.android.util.log.Logger
import com.zalveria.android.util.recyclerview.ListItemsDiffCallback

import java.io.IOException
import java.util.Date

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.serialization.json.internal.JsonException

import okhttp3.internal.concurrent.TaskQueue
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http2.Http2Connection
import okhttp3.internal.http2.Http2Stream
import okhttp3.internal.http2.Settings
import okhttp3.internal.platform.Platform

/**
 * Runs one of several captured actions, selected by [id], on the two captured values.
 */
@Suppress("UNCHECKED_CAST")
class ExchangeLogoCallback(val id: Int, val target: Any?, val argument: Any?) : () -> Any? {

    /**
     * Action branches return Unit, and the others return a computed value. Every cast is unchecked
     * against the id, so an id paired with the wrong kinds of values throws at the first cast,
     * before any side effect. Any id not listed, including a negative one, falls to the final else
     * branch.
     */
    override operator fun invoke(): Any? = when (id) {
        0 -> {
            val fragment = target as ChartFragment
            val alert = argument as AlertModel
            val viewModel = fragment.chartAlertsViewModel
            val screen = Analytics.Screen.Chart
            val interactor = viewModel.alertsInteractor as AlertsInteractorImpl
            // The DTO copies every field of the model as it is, except updatedAt, which is set to
            // the current time on the device instead of any time taken from the model.
            val dto = AlertDto(
                id = alert.id,
                status = alert.status,
                instrument = alert.instrumentId.toDto(),
                comment = alert.comment,
                color = alert.color,
                updatedAt = Date(),
                conditionType = alert.conditionType,
                value = alert.value,
                isRepeating = alert.isRepeating,
            )
            val saved = (interactor.alertsRemoteSource as AlertsRemoteSourceImpl).updateAlert(dto)
            // The chain runs in this order: the remote update, then a step holding the interactor,
            // the alert and the Chart screen, then a chained step, then a step holding only the
            // interactor. OnErrorReturnSingle with AlertErrorFallback is applied last, so it
            // covers a failure from any earlier stage.
            val tracked = SingleOperator(saved, FunctionAdapter(AlertEventLambda(interactor, alert, screen, 7), 18), 2)
            val chained = SingleChainOperator(tracked, LambdaAdapter(SimpleLambda(18), 27), 1)
            val refreshed = SingleOperator(chained, FunctionAdapter(InteractorLambda(interactor, 10), 19), 2)
            val result = OnErrorReturnSingle(refreshed, AlertErrorFallback(), null)
            val subscription = RxExtensions.subscribeBy(result, AlertErrorHandler(viewModel), AlertSuccessHandler(viewModel))
            // The subscription is kept in the view model's disposables together with its other
            // subscriptions rather than being dropped.
            viewModel.disposables.add(subscription)
            Unit
        }
        1 -> {
            val fragment = target as ChartFragment
            val position = argument as Position
            val viewModel = fragment.positionsViewModel
            val single = (viewModel.positionInteractor as PositionInteractorImpl).closePosition(position)
            // Errors from closing go to Logger.e, and the emitted value is posted to
            // positionEvents. postValue allows this from any thread.
            RxExtensions.subscribeBy(single, Logger::e, viewModel.positionEvents::postValue)
            Unit
        }
        // This branch and the similar ones below only cast target and argument and pass both to a
        // static helper. Their result is whatever that helper returns.
        2 -> ClickableAppBarItem.c(
            target as ClickableAppBarItem,
            argument as AppBarMenuState)
        3 -> {
            val callback = target as (Any?, Any?) -> Any?
            val pair = argument as ValuePair
            // The pair's order is swapped on purpose: second is passed as the first argument. For
            // example, first = A and second = B calls callback(B, A).
            callback(pair.second, pair.first)
            Unit
        }
        4 -> {
            val title = target as String?
            val state = argument as LazyListState
            // With or without a title, an index or an offset past zero counts as scrolled. At
            // index 0 and offset 10, or at index 2 and offset 0, the result is true either way.
            if (title == null) {
                state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > 0
            } else {
                state.firstVisibleItemIndex > 0 || state.firstVisibleItemScrollOffset > 0
            }
        }
        5 -> ComposerImpl.f(target
            as ComposerImpl, argument as MovableContentStateReference)
        6 -> CompositionErrorContextImpl.a(target
            as CompositionErrorContextImpl, argument)
        7 -> DataSource.Factory.c(target
            as CoroutineDispatcher, argument as DataSource.Factory<*, *>)
        8 -> DefaultModalWideNavigationRailOverride.f(target
            as Channel<*>, argument as ModalWideNavigationRailOverrideScope)
        9 -> DefaultModalWideNavigationRailOverride.g(target
            as CoroutineScope, argument as ModalWideNavigationRailOverrideScope)
        10 -> DefaultModalWideNavigationRailOverride.e(target
            as CoroutineScope, argument as Animatable<*, *>)
        11 -> DefaultTextContextMenuDropdownProvider_androidKt.k(target
            as TextContextMenuItem, argument as TextContextMenuSession)
        12 -> DefaultTextContextMenuDropdownProvider_androidKt.e(target
            as TextContextMenuDataProvider, argument as () -> Unit)
        13 -> DialogHostKt.d(target
            as DialogNavigator, argument as NavBackStackEntry)
        14 -> DrawerKt.q(target
            as DrawerState, argument as CoroutineScope)
        15 -> DrawerKt.x(target
            as BottomDrawerState, argument as CoroutineScope)
        16 -> DrawerKt.m(target
            as DrawerValue, argument as (DrawerValue) -> Boolean)
        17 -> {
            val serializer = target as EnumValuesSerializer
            val serialName = argument as String
            val values = serializer.values as Array<Enum<*>>
            // The element count is taken from the enum constants, so an enum with no constants
            // gives a descriptor with zero elements.
            val descriptor: GeneratedDescriptor = EnumValuesDescriptor(serialName, values.size)
            // Names are added in declaration order, so element index i matches values[i]. Every
            // element is added with the flag false.
            for (value in values) {
                descriptor.addElement(value.name, false)
            }
            descriptor
        }
        18 -> `ExposedDropdownMenuKt$ExposedDropdownMenuBox$scope$1$1`.f(target
            as String, argument as MutableState<*>)
        19 -> FocusableNode.b(target
            as ObjectHolder, argument as FocusableNode)
        20 -> {
            val connection = target as Http2Connection
            val stream = argument as Http2Stream
            try {
                // An IOException thrown here is logged with the connection's c value. The stream
                // is then closed with PROTOCOL_ERROR, and a second IOException from that close is
                // ignored, so the branch still returns Unit.
                connection.a.c(stream)
            } catch (e: IOException) {
                Platform.b.j("Http2Connection.Listener failure for " + connection.c, 4, e)
                try {
                    stream.d(ErrorCode.PROTOCOL_ERROR, e)
                } catch (ignored: IOException) {
                }
            }
            Unit
        }
        21 -> {
            val readerRunnable = target as Http2Connection.ReaderRunnable
            val settings = argument as Settings
            val holder = ObjectHolder(0)
            val connection = readerRunnable.`this$0`
            val delta: Long
            val streams: Array<Http2Stream>?
            // Merges the peer settings and acknowledges them, then widens the write window of open streams.
            synchronized(connection.x) {
                // The two monitors are always taken in the same order, connection.x first and then
                // the connection. The stream snapshot is copied into an array while both are held,
                // so the loop below runs after the locks are released and does not touch the live
                // map.
                synchronized(connection) {
                    val previous = connection.s
                    val merged = Settings()
                    // The previous settings are applied first and the new ones second, so a value
                    // present in both ends up as the new one.
                    merged.b(previous)
                    merged.b(settings)
                    holder.value = merged
                    // For example, if merged.a() is 100000 and previous.a() is 65535, delta is
                    // 34465. A delta of zero, or an empty stream map, leaves streams null and
                    // skips the loop entirely.
                    delta = merged.a().toLong() - previous.a()
                    streams = if (delta != 0L && !connection.b.isEmpty()) {
                        connection.b.values.toTypedArray()
                    } else {
                        null
                    }
                    // The new settings are stored before the task is scheduled. The holder is
                    // passed to the task rather than a copy, and branch 22 reads holder.value when
                    // the task runs.
                    connection.s = holder.value as Settings
                    TaskQueue.c(
                        connection.j,
                        connection.c + " onSettings",
                        0L,
                        ExchangeLogoCallback(22, connection, holder) as () -> Unit,
                        6
                    )
                }
                try {
                    // This runs outside the connection lock but still inside the connection.x
                    // lock. An IOException here is turned into connection.d with PROTOCOL_ERROR
                    // for both codes.
                    connection.x.d(holder.value as Settings)
                } catch (e: IOException) {
                    val code = ErrorCode.PROTOCOL_ERROR
                    connection.d(code, code, e)
                }
            }
            if (streams != null) {
                for (stream in streams) {
                    synchronized(stream) {
                        // A negative delta still changes e but wakes no one. Threads waiting on
                        // the stream's monitor are woken only when delta is positive, because only
                        // then can they make progress.
                        stream.e += delta
                        if (delta > 0L) {
                            (stream as java.lang.Object).notifyAll()
                        }
                    }
                }
            }
            Unit
        }
        22 -> {
            val connection = target as Http2Connection
            val holder = argument as ObjectHolder
            // This branch runs as the task queued by branch 21, with the settings that branch 21
            // merged.
            connection.a.a(connection, holder.value as Settings)
            Unit
        }
        23 -> {
            val instrumentId = target as InstrumentId
            val activity = argument as IndicatorsActivity
            // The instrument id is combined with the activity's current layoutId, and the created
            // arguments are returned to the caller.
            InstrumentLayoutArgs.create(instrumentId, activity.layoutId)
        }
        24 -> {
            val adapter = target as IndicatorListAdapter
            val holder = argument as IndicatorViewHolder
            // A drag starts on the given holder through the adapter's ItemTouchHelper without
            // waiting for a long press.
            adapter.itemTouchHelper.startDrag(holder)
            Unit
        }
        25 -> {
            val menuItem = target as MenuItem
            val exchange = argument as Exchange
            menuItem.setTitle(exchange.name)
            Unit
        }
        26 -> {
            val descriptor = target as SerialElementsDescriptor
            val format = argument as JsonFormat
            val indexByName = LinkedHashMap<String, Int>()
            // The descriptor is checked against the format before any names are read.
            JsonDescriptorChecks.check(format, descriptor)
            val count = descriptor.elementsCount
            for (index in 0 until count) {
                // singleOrNull gives null when an element has no AlternativeNames annotation and
                // also when it has more than one. In both cases that element adds no names.
                val alternativeNames = descriptor.getElementAnnotations(index)
                    .filterIsInstance<AlternativeNames>()
                    .singleOrNull()
                if (alternativeNames != null) {
                    val names = alternativeNames.names
                    if (names != null) {
                        for (name in names) {
                            val kind = if (descriptor.kind == DescriptorKind.ENUM) {
                                "enum value"
                            } else {
                                "property"
                            }
                            // Only alternative names are compared here. An element's own name
                            // never enters the map. A name listed twice, even within one element,
                            // throws. For example, if element 0 lists "a" and "b" and element 2
                            // lists "b", the exception names both elements.
                            if (indexByName.containsKey(name)) {
                                throw JsonException("The suggested name '" + name + "' for " + kind + " "
                                        + descriptor.getElementName(index) + " is already one of the names for " + kind + " "
                                        + descriptor.getElementName(indexByName.getValue(name)) + " in " + descriptor)
                            }
                            indexByName[name] = index
                        }
                    }
                }
            }
            // When no element declares alternative names, the empty map from emptyMap is returned
            // instead of the new LinkedHashMap. Otherwise, insertion order from the element scan
            // is kept.
            if (indexByName.isEmpty()) emptyMap<String, Int>() else indexByName
        }
        27 -> {
            val callback = target as AdapterDiffCallback
            val updateCallback = argument as AdapterUpdateCallback
            // calculateDiff runs on the calling thread, so a large list blocks that thread. The
            // resulting inserts, removals, moves and changes are then sent to the update callback.
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(updateCallback)
            Unit
        }
        28 -> {
            val callback = target as ListItemsDiffCallback
            val updateCallback = argument as ListUpdateTarget
            // This does the same work as branch 27, but for a ListItemsDiffCallback and a
            // ListUpdateTarget.
            DiffUtil.calculateDiff(callback).dispatchUpdatesTo(updateCallback)
            Unit
        }
        else -> LazyGridItemProviderKt.b(target
            as State<*>, argument as LazyGridState)
    }
}

/*
 * Routes one two-argument invoke to one of thirty bodies chosen by kind, and each body casts the
 * two captured values and the two call arguments to the types it needs. Most kinds forward
 * directly to a static helper. The inline bodies do one of several jobs: run Compose content under
 * the composer's skip check, emit a centred Row layout node, bind list-item views, attach a bottom
 * sheet, pass an account result to a session callback and an error handler, or fill a
 * coroutine-context array. A kind paired with captured values of other types fails with
 * ClassCastException at the first cast that does not match.
 */
package unnamed

import android.view.View
import android.widget.PopupWindow
import androidx.compose.foundation.BasicTooltipKt
import androidx.compose.foundation.gestures.AnchoredDragScope
import androidx.compose.foundation.gestures.AnchoredDraggableKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraintsKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridDslKt
import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.foundation.lazy.layout.LazyLayoutKt
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider
import androidx.compose.material.BottomNavigationKt
import androidx.compose.material.BottomSheetScaffoldKt
import androidx.compose.material.BottomSheetScaffoldState
import androidx.compose.material.FloatingActionButtonKt
import androidx.compose.material.MaterialThemeKt
import androidx.compose.material.Typography
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.ComposerImplKt
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.MovableContent
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.paging.LoadState
import androidx.paging.LoadStateAdapter
import androidx.paging.LoadType
import androidx.paging.PagedListAdapter
import com.valtatix.android.CoreProtocol
import com.valtatix.android.di.CoreStorageModuleKt
import com.valtatix.android.relay.RelayConnectionInterface
import com.zalveria.android.feature.alert.advanced.presentation.indicator.AlertIndicatorParametersEpoxyController
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment
import com.zalveria.android.network.websocket.entity.dto.NullableBooleanIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableFloatIndicatorParameter
import com.zalveria.android.network.websocket.entity.dto.NullableIntIndicatorParameter
import com.zalveria.android.util.view.TTEditText
import kotlin.coroutines.CoroutineContext
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// Shared two-argument lambda; kind selects which captured body runs with first and second.
class DispatchingFunction2(val kind: Int, val first: Any?, val second: Any?) : Function2<Any?, Any?, Any?> {
    /**
     * Kinds 0 to 28 have their own branch, and any other value, negatives included, falls to the
     * final branch; first and second are fixed at construction, while p1 and p2 change per call.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        // Kinds 0 to 2 forward an indicator parameter edit; the boolean kind receives p2 as a
        // Boolean, while the float and int kinds receive p2 as the raw String.
        0 -> AlertIndicatorParametersEpoxyController.onBooleanParamChanged(first as AlertIndicatorParametersEpoxyController, second as NullableBooleanIndicatorParameter, p1 as String, p2 as Boolean)
        1 -> AlertIndicatorParametersEpoxyController.onFloatParamChanged(first as AlertIndicatorParametersEpoxyController, second as NullableFloatIndicatorParameter, p1 as String, p2 as String)
        2 -> AlertIndicatorParametersEpoxyController.onIntParamChanged(first as AlertIndicatorParametersEpoxyController, second as NullableIntIndicatorParameter, p1 as String, p2 as String)
        3 -> AnchoredDraggableKt.f(first as AnchoredDragScope, second as DraggableAnchors<Any?>, p1 as Float, p2 as Float)
        4 -> run {
            val function = first as Function3<Any?, Composer, Int, Any?>
            val holder = second as AppKitTextHolder
            val composer = p1 as Composer
            val intValue = p2 as Int
            // The first argument is true unless the low two bits of intValue equal 2, and the
            // second is bit 0; for example, intValue 2 gives false and 0, 3 gives true and 1, and
            // 6 gives false and 0.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    // Tracing starts only while a trace is in progress, and the matching
                    // traceEventEnd below uses the same check, so start and end stay paired.
                    ComposerKt.traceEventStart(1312838779, intValue, -1,
                        "com.valtatix.appkit.ui.components.internal.commons.entry.BaseEntry.<anonymous> (BaseEntry.kt:42)")
                }
                // The captured content receives holder as its first argument and 0 as its flags
                // value.
                function.invoke(holder, composer, 0)
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                // When execution is skipped, the composer moves past this group's recorded slots
                // instead of running the content.
                composer.skipToGroupEnd()
            }
            Unit
        }
        // Kinds 5 to 7 only cast and forward to library helpers, passing the composer and flags
        // through.
        5 -> BasicTooltipKt.g(first as String, second as Function2<Any?, Any?, Unit>, p1 as Composer, p2 as Int)
        6 -> BottomNavigationKt.k(first as WindowInsets, second as Function3<Any?, Any?, Any?, Unit>, p1 as Composer, p2 as Int)
        7 -> BottomSheetScaffoldKt.d(first as Function3<Any?, Any?, Any?, Unit>, second as BottomSheetScaffoldState, p1 as Composer, p2 as Int)
        // Here p1 and p2 are a subcompose measure scope and constraints, not a composer and flags,
        // so this kind is called from measuring rather than from composition.
        8 -> BoxWithConstraintsKt.c(first as MeasurePolicy, second as Function3<Any?, Any?, Any?, Unit>, p1 as SubcomposeMeasureScope, p2 as Constraints)
        9 -> run {
            val modifier = first as Modifier
            val function = second as Function3<Any?, Composer, Int, Any?>
            val composer = p1 as Composer
            val intValue = p2 as Int
            // Kind 9 uses the same skip test as kind 4 but emits its own layout node before
            // running the children.
            if (composer.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1231300884, intValue, -1,
                        "com.valtatix.appkit.ui.components.internal.commons.button.RoundedButton.<anonymous> (Button.kt:137)")
                }
                // Row centred on both axes, emitted as a layout node
                val policy = RowKt.rowMeasurePolicy(Arrangement.Center, Alignment.Companion.CenterVertically, composer, 54)
                // The key hash captured here is later compared with the node's remembered value to
                // decide whether it has to be written again.
                val currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                val currentCompositionLocalMap = composer.currentCompositionLocalMap
                val materializedModifier = ComposedModifierKt.materializeModifier(composer, modifier)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                // Emitting a node requires an applier on the composer, and invalidApplier is
                // reached only when none is present.
                if (composer.applier == null) {
                    ComposablesKt.invalidApplier()
                }
                // The node started here is closed by endNode after the children run, so the
                // children become part of this node.
                composer.startReusableNode()
                // While inserting, a fresh node is built from the constructor; otherwise, the node
                // already at this position is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val nodeComposer = Updater.constructor_impl(composer)
                // Writes the measure policy and composition locals to the node and returns the
                // setter that is used for the key hash below.
                val setCompositeKeyHash = ComposeNodeHelpers.setMeasurePolicyAndLocals(companion, nodeComposer, policy, nodeComposer, currentCompositionLocalMap)
                // The hash is written only on insert or when it changed; a new node always gets
                // it, and a reused node whose remembered hash equals the current one is left
                // alone.
                if (nodeComposer.inserting || nodeComposer.rememberedValue() != currentCompositeKeyHash) {
                    ComposeNodeHelpers.updateCompositeKeyHash(setCompositeKeyHash, currentCompositeKeyHash, nodeComposer, currentCompositeKeyHash)
                }
                // The modifier is materialised against this composer before it is set on the node.
                Updater.set_impl_2(nodeComposer, materializedModifier, companion.SetModifier)
                // Children run with RowScopeInstance as receiver between node start and endNode,
                // so they are laid out by the row policy above.
                function.invoke(RowScopeInstance, composer, 6)
                composer.endNode()
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        10 -> run {
            // Kind 10 attaches the delegate's sheet to sheetState's bottom sheet, using the
            // captured view, the content view from p2, and true as the last argument.
            val bottomLayoutDelegate = first as BottomLayoutDelegate
            val crearteBottomSheetBehaviour = bottomLayoutDelegate.sheet
            val view = second as View
            val sheetState = p1 as BottomSheetState2
            val contentView = p2 as View

            crearteBottomSheetBehaviour.attach(
                sheetState.bottomSheet,
                view,
                contentView,
                true
            )
            Unit
        }
        11 -> run {
            // Kind 11 builds a session only when a request is present and the result value is not
            // a ResultFailure; the session carries the request's chain, its networkId converted to
            // a String, and its address.
            val switchLambda = first as SwitchLambda4
            val errorHandler = second as ActionDispatchFunction
            val result = p1 as ResultBox
            val request = p2 as AccountRequest?

            request?.let {
                val test = result.value
                when (test){
                    is ResultFailure ->{}
                    else ->{
                        switchLambda.invoke(CoinbaseSession(request.chain, request.networkId.toString(), request.address))
                    }
                }
            }

            // Error reporting does not depend on the request, so errorHandler runs whenever
            // exceptionOrNull returns an exception, even when request is null.
            result.exceptionOrNull()?.let {
                errorHandler.invoke(it)
            }
            Unit
        }
        // Kind 12 writes p2 at the holder's current index and advances the index, so with index 0
        // the value goes into slot 0 and index becomes 1; p1 is not read, and an index past the
        // array end throws.
        12 -> run {
            (first as Array<CoroutineContext?>)[(second as ContextHolder).index++] = p2 as CoroutineContext.Element?
            Unit
        }

        13 -> ComposeViewAdapter.e(first as ComposeViewAdapter, second as Function2<Any?, Any?, Unit>, p1 as Composer, p2 as Int)
        14 -> ComposerImpl.c(first as MovableContent<Any?>, second, p1 as Composer, p2 as Int)
        // Kind 15 passes p2 through with no cast, so any value type reaches the helper.
        15 -> ComposerImplKt.b(first as RememberManager, second as SlotWriter, p1 as Int, p2)
        // Kinds 16 and 17 receive a Koin scope and optional parameters as call arguments, while
        // their captured values provide the rest.
        16 -> CoreProtocol.c(first as RelayConnectionInterface, second as CoreProtocol, p1 as Scope, p2 as ParametersHolder?)
        17 -> CoreStorageModuleKt.b(first as DatabaseSchema, second as String, p1 as Scope, p2 as ParametersHolder?)
        18 -> DefaultTextContextMenuDropdownProvider_androidKt.f(first as TextContextMenuDataProvider, second as TextContextMenuSession?, p1 as Composer, p2 as Int)
        19 -> FloatingActionButtonKt.g(first as Function2<Any?, Any?, Unit>, second as Function2<Any?, Any?, Unit>, p1 as Composer, p2 as Int)
        // Kind 20 reads the edit text's current content as a String and sends it, together with
        // the model's field id, to the decimal callback.
        20 -> run {val uiModel = first as FormDecimalUiModel
            val text = second as TTEditText
            uiModel.decimalCallback(uiModel.fieldId, text.text.toString())
            Unit }
        21 -> run {
            // Kind 21 binds one layer row: selected sets the text's selected state and the check
            // icon, and hasSettings shows or hides the divider and the action icon together.
            val chartHandler = first as ChartActionHandler
            val actionHandler = second as ActionClickHandler
            val item = p1 as LayerUiModel
            val binding = p2 as ItemBinding7
            binding.text.isSelected = item.selected
            binding.text.text = item.title
            binding.checkIcon.visibility = if (item.selected) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.divider.visibility = if (item.hasSettings) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.actionIcon.visibility = if (item.hasSettings) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Both listeners are replaced on each call, so they capture the item and binding
            // passed in this call.
            binding.root.setOnClickListener(ClickActionListener(4, chartHandler, item))
            binding.actionIcon.setOnClickListener(ActionClickListener(actionHandler, item, binding, 8))
            Unit
        }
        // Kinds 22 and 23 mirror each other, one taking a horizontal arrangement and the other a
        // vertical arrangement, each with density and constraints.
        22 -> LazyGridDslKt.f(first as GridCells, second as Arrangement.Horizontal?, p1 as Density, p2 as Constraints)
        23 -> LazyGridDslKt.e(first as GridCells, second as Arrangement.Vertical?, p1 as Density, p2 as Constraints)
        24 -> LazyLayoutKt.f(first as LazyLayoutItemContentFactory, second as LazyLayoutMeasurePolicy, p1 as SubcomposeMeasureScope, p2 as Constraints)
        25 -> MaterialThemeKt.c(first as Typography, second as Function2<Any?, Any?, Unit>, p1 as Composer, p2 as Int)
        26 -> run {
            // Kind 26 shows the option's label and sets a row click listener that captures the
            // popup window, the fragment and the option.
            val window = first as PopupWindow
            val fragment = second as OrderConstructorV3Fragment
            val item = p1 as FormOption
            val binding = p2 as OrderTypeBinding
            binding.orderType.text = item.label
            binding.root.setOnClickListener(ActionClickListener(window, fragment, item, 11))
            Unit
        }
        // Kind 27 passes the filter's key and the edit text's current content, converted to a
        // String, to the filter's callback.
        27 -> run { val filter = first as FilterState
            val text = second as TTEditText
            filter.callback(filter.key,text.text.toString())
            Unit
        }

        // Kind 28 forwards paging load type and state; every kind outside 0 to 28 reaches the
        // final branch, which expects an array and a MutableIntState as the captured values.
        28 -> PagedListAdapter.a(first as LoadStateAdapter<*>, second as LoadStateAdapter<*>, p1 as LoadType, p2 as LoadState)
        else -> PreviewActivity.t(first as Array<Any?>, second as MutableIntState, p1 as Composer, p2 as Int)
    }
}

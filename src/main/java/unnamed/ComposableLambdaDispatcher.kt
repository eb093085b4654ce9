/*
 * Packs many three-argument callbacks into one Function3, with the constructor index choosing
 * which body runs. The bodies include Compose content lambdas for error, loading and list-item
 * content, and spring specs for a tab indicator. Others are window-inset listeners that add system
 * insets to a view's padding or margin, activity-result mappers, and plain forwards to other
 * functions. Each branch casts its three untyped arguments to the types it expects, so wrong
 * argument types for an index throw ClassCastException. The Compose branches wrap their work in
 * trace start and end calls, which must stay paired.
 */
package unnamed

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup

import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.foundation.gestures.DragGestureDetectorKt
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsConnection_androidKt
import androidx.compose.foundation.layout.WindowInsetsSizeKt
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.RememberManager
import androidx.compose.runtime.SlotWriter
import androidx.compose.runtime.changelist.Operation
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.tooling.CompositionInstance
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.tooling.ComposeViewAdapter
import androidx.compose.ui.tooling.ViewInfo
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import androidx.core.view.WindowInsetsCompat

import com.valtatix.android.sdk.storage.data.dao.PushMessageQueries

/**
 * Shared three-argument lambda; [caseIndex] selects which lambda body runs.
 */
class ComposableLambdaDispatcher(private val caseIndex: Int) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Only caseIndex picks the branch, and it is a private val, so one instance always runs the
     * same body. Any index not listed, including negatives and 29 and above, falls through to the
     * final else.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                p1 as Throwable
                val composer = p2 as Composer
                val changed = p3 as Int
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1322053207, changed, -1,
                        "com.valtatix.appkit.ui.model.ComposableSingletons\$UiStateKt.lambda\$-1322053207.<anonymous> (UiState.kt:18)"
                    )
                }
                // Reads the remembered click handler so it is built only on first composition.
                // Composer.Empty means nothing is stored in this slot yet, so the handler is
                // created and stored at once, and later recompositions reuse that same instance.
                var onAction = composer.rememberedValue()
                if (onAction === Composer.Empty) {
                    onAction = NoArgLambdaDispatcher(25)
                    composer.updateRememberedValue(onAction)
                }
                @Suppress("UNCHECKED_CAST")
                UiStateContent.ErrorContent(onAction as () -> Unit, composer, 6)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                Unit
            }
            1 -> {
                val composer = p2 as Composer
                val changed = p3 as Int
                // Skip rule: when changed & 0x11 equals 16 (changed = 16 gives 16, while changed =
                // 17 gives 17), the parameters are unchanged and shouldExecute may return false.
                // The body is then skipped, and skipToGroupEnd keeps the composer's group position
                // consistent.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1909481129, changed, -1,
                            "com.valtatix.appkit.ui.model.ComposableSingletons\$UiStateKt.lambda\$1909481129.<anonymous> (UiState.kt:19)"
                        )
                    }
                    UiStateContent.LoadingContent(composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                p1 as Boolean
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same skip rule as index 1, applied before rendering the list item.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -2144932752, changed, -1,
                            "com.valtatix.appkit.ui.components.internal.walletconnect.ComposableSingletons\$WalletConnectListSelectKt.lambda\$-2144932752.<anonymous> (WalletConnectListSelect.kt:19)"
                        )
                    }
                    WalletConnectListSelectContent.ListItem(0L, composer, 0)
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> ComposeViewAdapter.h(p1 as CompositionInstance, p2 as ViewInfo, p3 as List<*>)
            4 -> DragGestureDetectorKt.p(p1 as PointerInputChange, p2 as PointerInputChange, p3 as Offset)
            // Adds the bottom system inset to the view's bottom padding.
            5, 6, 7, 12, 13, 16, 21, 22 -> {
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val padding = p3 as Rect
                // Starting padding comes from the saved Rect, not from view.paddingBottom, so
                // repeated inset dispatches don't stack. A bottom inset of 48 with saved padding
                // 16 gives 64 on every call.
                val bottom = padding.bottom
                val newBottom = insets.systemWindowInsetBottom + bottom
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, newBottom)
                insets
            }
            // Adds the top system inset to the view's top padding.
            8 -> {
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                val padding = p3 as Rect
                val top = padding.top
                // Recomputed from the saved top padding each time. A top inset of 24 plus saved
                // padding 8 gives 32, and it stays 32 on later calls.
                val newTop = insets.systemWindowInsetTop + top
                view.setPadding(view.paddingLeft, newTop, view.paddingRight, view.paddingBottom)
                insets
            }
            // Uses the bottom system inset as the view's bottom margin.
            9 -> {
                val view = p1 as View
                val insets = p2 as WindowInsetsCompat
                p3 as Rect
                // Throws ClassCastException unless the parent supplies margin layout params. The
                // inset replaces any existing bottom margin rather than adding to it, and the
                // saved Rect is ignored. Reassigning layoutParams requests a new layout.
                val params = view.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = insets.systemWindowInsetBottom
                view.layoutParams = params
                insets
            }
            // The result is just the Boolean first argument; the Int and the Intent are cast but
            // do not affect it.
            10, 18, 23, 24 -> {
                val result = p1 as Boolean
                p2 as Int
                p3 as Intent?
                result
            }
            11 -> Operation.TestOperation.a(p1 as Applier<*>, p2 as SlotWriter, p3 as RememberManager)
            14 -> {
                val segment = p1 as Transition.Segment<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                // This replace group must be closed by endReplaceGroup before the spec is
                // returned.
                composer.startReplaceGroup(2014257566)
                if (isTraceInProgress()) {
                    traceEventStart(
                        2014257566, changed, -1,
                        "com.valtatix.appkit.ui.components.internal.commons.switch.CustomIndicatorWithAnimation.<anonymous> (PlatformTabRow.kt:113)"
                    )
                }
                // Both states are cast to Number, so non-numeric states throw. Moving to a larger
                // index, for example 0 to 2, picks stiffness 50 (a slower spring), and moving back
                // picks 1000. A damping ratio of 1.0 is critical damping, so there is no
                // overshoot.
                val spec = if ((segment.initialState as Number).toInt() < (segment.targetState as Number).toInt()) {
                    spring<Dp>(dampingRatio = 1.0f, stiffness = 50.0f)
                } else {
                    spring<Dp>(dampingRatio = 1.0f, stiffness = 1000.0f)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                spec
            }
            15 -> {
                val segment = p1 as Transition.Segment<*>
                val composer = p2 as Composer
                val changed = p3 as Int
                composer.startReplaceGroup(-1763628201)
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1763628201, changed, -1,
                        "com.valtatix.appkit.ui.components.internal.commons.switch.CustomIndicatorWithAnimation.<anonymous> (PlatformTabRow.kt:125)"
                    )
                }
                // Mirror of index 14: a forward move, for example 0 to 2, uses stiffness 1000, and
                // a backward move uses 50.
                val spec = if ((segment.initialState as Number).toInt() < (segment.targetState as Number).toInt()) {
                    spring<Dp>(dampingRatio = 1.0f, stiffness = 1000.0f)
                } else {
                    spring<Dp>(dampingRatio = 1.0f, stiffness = 50.0f)
                }
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
                composer.endReplaceGroup()
                spec
            }
            17 -> PushMessageQueries.b(p1 as String, p2 as String, p3 as String)
            19 -> {
                // Returns the SCAN_RESULT string extra only when the result is OK and an intent
                // came back. Otherwise it returns null.
                val resultOk = p1 as Boolean
                p2 as Int
                val intent = p3 as Intent?
                if (resultOk && intent != null) intent.getStringExtra("SCAN_RESULT") else null
            }
            20 -> SliderDefaults.b(p1 as MeasureScope, p2 as Measurable, p3 as Constraints)
            25, 26 -> {
                // When the result is OK, the intent is passed to parseResult even if it is null. A
                // failed result returns null without any parsing.
                val resultOk = p1 as Boolean
                p2 as Int
                val intent = p3 as Intent?
                if (resultOk) ActivityResultParser.parseResult(intent) else null
            }
            27 -> WindowInsetsConnection_androidKt.b(p1 as Modifier, p2 as Composer, p3 as Int)
            28 -> WindowInsetsSizeKt.d(p1 as WindowInsets, p2 as LayoutDirection, p3 as Density)
            else -> WindowInsetsSizeKt.a(p1 as WindowInsets, p2 as LayoutDirection, p3 as Density)
        }
    }
}

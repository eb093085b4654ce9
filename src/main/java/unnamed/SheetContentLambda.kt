/*
 * Serves as one Compose content lambda for three call sites, with variant picking the branch.
 * invoke receives the Composer and the changed bit mask. Variant 0 wraps sheet content in
 * nested-scroll interop and remembers a dismiss callback keyed on the sheet. Variant 1 forwards
 * its arguments to MenuKt.e. Any other variant builds a box layout node, runs the primary content
 * inside it and overlays an animated snackbar at the top centre. primary and secondary are untyped
 * and cast back in each branch, so a mismatched pair throws ClassCastException.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MenuKt
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.valtatix.appkit.ui.AppKitSheet
import com.valtatix.appkit.ui.components.internal.snackbar.SnackBarEvent

/**
 * Expected pairs are NavHostController with AppKitSheet for variant 0, a three-argument function
 * with RowScope for variant 1, and a two-argument composable with SnackBarEvent otherwise.
 */
class SheetContentLambda(
    val primary: Any?,
    val visible: Boolean,
    val secondary: Any?,
    val variant: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Always builds variant 1, the menu row case.
     */
    constructor(visible: Boolean, primary: Function3<*, *, *, *>?, secondary: RowScopeInstance?) : this(primary, visible, secondary, 1)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? = when (variant) {
        0 -> {
            val navController = primary as NavHostController
            val sheet = secondary as AppKitSheet
            val composer = p1 as Composer
            val changed = p2 as Int
            // A value of 2 in the low two bits marks the arguments as unchanged, letting the
            // composer skip the body and keep the previous output.
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    // Tracing runs only while a trace is recording, and each start is paired with
                    // an end inside the same branch.
                    traceEventStart(187351975, changed, -1, "com.valtatix.appkit.ui.AppKitSheet.AppKitComposeView.<anonymous> (AppKitSheet.kt:84)")
                }
                val modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection(null, composer, 0, 1))
                val changedInstance = composer.changedInstance(sheet)
                var dismissBottomSheet = composer.rememberedValue()
                // The dismiss lambda is rebuilt only when sheet changes identity or nothing is
                // remembered yet, so recompositions reuse one instance.
                if (changedInstance || dismissBottomSheet == Composer.Empty) {
                    dismissBottomSheet = AppKitSheetDismissLambda(sheet, 1)
                    composer.updateRememberedValue(dismissBottomSheet)
                }
                SheetContent(modifier, navController, visible, dismissBottomSheet as () -> Unit, composer, 0, 0)
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
        1 -> {
            val content = primary as Function3<*, *, *, *>
            val rowScope = secondary as RowScope
            // Returns whatever MenuKt.e returns, while the other branches yield Unit.
            MenuKt.e(visible, content, rowScope, p1 as Composer, p2 as Int)
        }
        else -> {
            val content = primary as Function2<Composer, Int, Any?>
            val snackBarData = secondary as SnackBarEvent
            val composer = p1 as Composer
            val changed = p2 as Int
            if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                if (isTraceInProgress()) {
                    traceEventStart(-705911176, changed, -1, "com.valtatix.appkit.ui.components.internal.snackbar.ModalSnackBarHost.<anonymous> (ModalSnackbarHost.kt:35)")
                }
                // Top-start alignment is the default child placement inside the box built below.
                val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                val compositeKeyHash = composer.compoundKeyHash
                val localMap = composer.currentCompositionLocalMap
                val modifier = composer.materializeModifier(Modifier)
                val constructor = ComposeUiNode.Constructor
                if (composer.applier !is Applier<*>) {
                    invalidApplier()
                }
                composer.startReusableNode()
                // A new layout node is created on first composition; on recomposition the existing
                // node is reused.
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                val updater = Updater<ComposeUiNode>(composer)
                val setCompositeKeyHash = SharedHelpers.setNodeState(ComposeUiNode, composer, measurePolicy, composer, localMap)
                // The key hash is written only on insert or when the remembered value differs,
                // which avoids a redundant update on every recomposition.
                if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                    SharedHelpers.applyCompositeKeyHash(setCompositeKeyHash, compositeKeyHash, composer, compositeKeyHash)
                }
                updater.set(modifier, ComposeUiNode.SetModifier)
                val scope = BoxScopeInstance
                // content is emitted first, so the snackbar that follows is stacked above it in
                // the box.
                content.invoke(composer, 0)
                val snackBarModifier = with(scope) {
                    // Places the snackbar 10dp below the top, 60dp in from each side, centred
                    // horizontally.
                    Modifier.padding(top = 10.dp).padding(horizontal = 60.dp).align(Alignment.TopCenter)
                }
                val enter = fadeIn().plus(scaleIn())
                val exit = fadeOut().plus(scaleOut())
                // Remembering the snackbar body under a fixed key keeps its lambda instance across
                // recompositions; it renders snackBarData.
                val snackBarContent = rememberComposableLambda(1401913686, true, ContentLambda(snackBarData, 16), composer, 54)
                // visible drives the fade-and-scale entry and exit.
                AnimatedVisibility(visible, snackBarModifier, enter, exit, null, snackBarContent, composer, 200064, 16)
                // endNode closes the node opened by startReusableNode and must come after every
                // child, or the composition's group structure is left unbalanced.
                composer.endNode()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
            Unit
        }
    }
}

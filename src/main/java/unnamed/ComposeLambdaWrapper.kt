/*
 * Implements one Function3 whose body is picked by kind, so a single class can stand in for
 * several three-argument callbacks. Each branch casts the three captures and the three invoke
 * arguments to the types its target expects, so a kind paired with the wrong values fails with
 * ClassCastException at the cast. Kinds 0 to 3 forward straight to other functions. Kind 4 handles
 * a menu choice for a list item, and every other kind emits a question row whose answer shows and
 * hides with a shared MutableState.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.AppBarKt
import androidx.compose.material3.DragHandleKt
import androidx.compose.material3.DragHandleSizes
import androidx.compose.material3.IconKt
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextKt
import androidx.compose.material3.carousel.CarouselItemScopeImpl
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaKt
import androidx.compose.ui.Alignment
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.RotateKt
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.PainterResources_androidKt
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

import com.zalveria.android.R
import com.zalveria.android.util.extensions.hideKeyboard

import java.util.ArrayList
import java.util.UUID

import kotlin.coroutines.CoroutineContext
import kotlin.jvm.functions.Function2
import kotlin.jvm.functions.Function3

import kotlinx.coroutines.channels.BufferedChannel
import kotlinx.coroutines.selects.SelectInstance

/**
 * Function3 shared by several lambdas; [kind] selects which lambda body runs
 * and the captured values are cast to that lambda's types.
 */
internal class ComposeLambdaWrapper(
    private val captured1: Any?,
    private val captured2: Any?,
    private val captured3: Any?,
    private val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {
            // Kind 0 passes the captures as two Function2 values and a Function3, and the call
            // arguments as RowScope, Composer and Int, in that order.
            0 -> AppBarKt.b(
                captured1 as Function2<*, *, *>,
                captured2 as Function2<*, *, *>,
                captured3 as Function3<*, *, *, *>,
                p1 as RowScope, p2 as Composer, p3 as Int,
            )
            // Kind 1 passes the first capture and p2 without a cast, so either may be any value,
            // including null.
            1 -> BufferedChannel.a(
                captured1,
                captured2 as BufferedChannel<*>,
                captured3 as SelectInstance<*>,
                p1 as Throwable,
                p2,
                p3 as CoroutineContext,
            )
            // Kind 3 lets this wrapper serve where a callback taking MeasureScope, Measurable and
            // Constraints is needed, and it returns the target's result as is.
            3 -> DragHandleKt.f(
                captured1 as DragHandleSizes,
                captured2 as State<Shape>,
                captured3 as MutableState<Dp>,
                p1 as MeasureScope,
                p2 as Measurable,
                p3 as Constraints,
            )
            2 -> CarouselItemScopeImpl.a(
                captured1 as CarouselItemScopeImpl,
                captured2 as Shape,
                captured3 as Density,
                p1 as Path,
                p2 as Size,
                p3 as LayoutDirection,
            )
            4 -> {
                // Kind 4 expects the captures in this order: the section holding the view model
                // and fragment manager, the current item list, and the list binding. p1 to p3
                // carry the item id, the clicked menu id and the item's present name.
                val fillSection = captured1 as FillSection
                val ids = captured2 as ArrayList<ListItem>
                val listBinding = captured3 as ListBinding
                val itemId = p1 as UUID
                val resId = p2 as Int
                val currentName = p3 as String

                // A resId matching none of the four menu ids does nothing, and the branch still
                // returns Unit.
                when (resId) {
                    R.id.copy -> {
                        // Copy hides the keyboard of editNewList first, then wraps the id and
                        // pushes it to copyRequests without waiting for any result.
                        listBinding.editNewList.hideKeyboard()
                        fillSection.viewModel.copyRequests.accept(
                            WatcherLoadInfoDeserializer(itemId),
                        )
                    }

                    R.id.delete -> {
                        fillSection.viewModel.loadChart(itemId)
                    }

                    R.id.pin -> {
                        fillSection.viewModel.pinRequests.accept(
                            AddressP2WPK(itemId),
                        )
                    }

                    R.id.rename -> {
                        // Collects every current name, duplicates included, and hands them to the
                        // rename dialog; an empty item list gives an empty list.
                        val names = ids.map { it.name }
                        // Builds the dialog from the current name, a 40-character cap, the id and
                        // the names in use, then shows it with a null fragment tag.
                        val dialog = ArgumentKey.newRenameDialog(
                            currentName = currentName,
                            maxLength = 40,
                            itemId = itemId,
                            existingNames = names,
                        )
                        dialog.show(fillSection.fragmentManager, null)
                    }
                }
                Unit
            }
            else -> {
                // In the default branch, isExpanded drives both the arrow rotation and the
                // answer's visibility, p2 and p3 are the Composer and its change flags, and p1 is
                // never read.
                val question = captured1 as String
                val isExpanded = captured2 as MutableState<Boolean>
                val answer = captured3 as String
                val composer = p2 as Composer
                val changed = p3 as Int
                // When shouldExecute returns false, skipToGroupEnd skips the whole body and keeps
                // the earlier output; otherwise the column below is emitted.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(
                            -2025019449, changed, -1,
                            "com.zalveria.android.feature.reward.presentation.compose.FaqItem.<anonymous> (PaywallExpScreen.kt:902)",
                        )
                    }
                    val companion = Modifier.Companion
                    // The outer column has 16 dp padding on every side and stacks its children
                    // from the top, aligned to the start.
                    val columnModifier = PaddingKt.padding_3ABfNKs(companion, Dp.constructor_impl(16f))
                    val arrangement = Arrangement.INSTANCE
                    val alignment = Alignment.Companion
                    val columnPolicy: MeasurePolicy =
                        ColumnKt.columnMeasurePolicy(arrangement.top, alignment.start, composer, 0)
                    val columnKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    // Folds the 64-bit key hash into an Int by xoring its high half into its low
                    // half; for example, 0x0000000100000002 gives 3.
                    val columnKey = (columnKeyHash xor (columnKeyHash ushr 32)).toInt()
                    val columnLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val columnMaterialized = ComposedModifierKt.materializeModifier(composer, columnModifier)
                    val nodeCompanion = ComposeUiNode.Companion
                    val columnConstructor = nodeCompanion.Constructor
                    // Emitting a node needs an applier, so invalidApplier is called before any
                    // node is started if there is none.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    // On first composition a new layout node is created; on later passes the
                    // existing node at this position is reused.
                    if (composer.inserting) {
                        composer.createNode(columnConstructor)
                    } else {
                        composer.useNode()
                    }
                    val columnUpdater = Updater.constructor_impl(composer)
                    // Sets the measure policy and composition locals on the node, then the
                    // materialized modifier and the folded key. The row below repeats the same
                    // steps for its own node.
                    ComposeNodeSetup.setPolicyAndLocals(
                        nodeCompanion, columnUpdater, columnPolicy, columnUpdater, columnLocals,
                    )
                    Updater.set_impl_2(
                        columnUpdater,
                        columnMaterialized,
                        CompositeKeySetup.applyKeyHash(nodeCompanion, columnUpdater, columnKey, columnUpdater),
                    )
                    // The row fills the width and uses space-between, which pushes the text and
                    // the arrow to opposite ends.
                    val rowModifier = SizeKt.`fillMaxWidth$default`(companion, 0.0f, 1, null)
                    val rowPolicy: MeasurePolicy =
                        RowKt.rowMeasurePolicy(arrangement.spaceBetween, alignment.top, composer, 54)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHashCode(composer, 0)
                    val rowKey = (rowKeyHash xor (rowKeyHash ushr 32)).toInt()
                    val rowLocals: CompositionLocalMap = composer.currentCompositionLocalMap
                    val rowMaterialized = ComposedModifierKt.materializeModifier(composer, rowModifier)
                    val rowConstructor = nodeCompanion.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowUpdater = Updater.constructor_impl(composer)
                    ComposeNodeSetup.setPolicyAndLocals(nodeCompanion, rowUpdater, rowPolicy, rowUpdater, rowLocals)
                    Updater.set_impl_2(
                        rowUpdater,
                        rowMaterialized,
                        CompositeKeySetup.applyKeyHash(nodeCompanion, rowUpdater, rowKey, rowUpdater),
                    )
                    val rowScope = RowScopeInstance.INSTANCE
                    val titleSmall = MaterialTheme.getTypography(composer, MaterialTheme.`$stable`).titleSmall
                    val bold = FontWeight.Bold
                    // The question takes weight 1 with fill set to false, so it gets the space
                    // left after the 24 dp icon and wraps rather than pushing the icon out. It is
                    // drawn bold in the titleSmall style.
                    TextKt.Text_Nvy7gAk(
                        question, RowScopeWeight.weight(rowScope, companion, 1.0f, false, 2, null), 0L, null, 0L, null,
                        bold, null, 0L, null, null, 0L, 0, false, 0, 0, null, titleSmall, composer, 1572864, 0,
                        131004,
                    )
                    val painter = PainterResources_androidKt.painterResource(
                        R.drawable.ic_baseline_keyboard_arrow_down_24,
                        composer,
                        0,
                    )
                    val tint = PaywallExpScreenKt.secondaryTextColor
                    // The arrow has a null content description, is 24 dp square, is tinted
                    // secondaryTextColor, and is rotated 180 degrees while isExpanded is true and
                    // 0 degrees otherwise.
                    IconKt.Icon_ww6aTOc_3(
                        painter, null,
                        RotateKt.rotate(
                            SizeKt.size_3ABfNKs(companion, Dp.constructor_impl(24f)),
                            if (isExpanded.value) 180.0f else 0.0f,
                        ),
                        tint, composer,
                        Painter.`$stable` or 0xc30, 0,
                    )
                    // Closes the row node. This must come before AnimatedVisibility, or the answer
                    // would become a third child of the row instead of the column's second child
                    // below it.
                    composer.endNode()
                    // Shows the answer only while isExpanded.value is true, animating its entry
                    // and exit; the content is a remembered composable lambda wrapping
                    // FaqAnswerContent with the answer.
                    AnimatedVisibilityKt.AnimatedVisibility(
                        ColumnScopeInstance.INSTANCE, isExpanded.value, null, null, null, null,
                        ComposableLambdaKt.rememberComposableLambda(
                            -1295892075, true, FaqAnswerContent(answer, 0), composer, 54,
                        ),
                        composer, 1572870, 30,
                    )
                    // Closes the column, so each startReusableNode above is matched by exactly one
                    // endNode.
                    composer.endNode()
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}

/*
 * A single three-argument callable serves several unrelated call sites, and the kind given at
 * construction picks which one. Four captured values sit in first to fourth, and invoke casts
 * them, together with its three arguments, to the types that kind expects. Kinds 0 and 1 are
 * composable bodies: each takes colors, a Composer and change flags, emits one clickable row node
 * and returns Unit. Kinds 2, 4 and 5 only forward all seven values to other functions. Kind 3 adds
 * two instruments to two watchlists and returns updated data, and any other kind refreshes a
 * shape-list dialog from a filtered list and two counts.
 */
package unnamed

import android.view.View
import android.widget.ImageButton
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowKt
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.layout.LazyLayoutMeasurePolicy
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.lazy.layout.a
import androidx.compose.foundation.text.LegacyTextFieldState
import androidx.compose.foundation.text.b
import androidx.compose.material.TextKt
import androidx.compose.runtime.ComposablesKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.PreviewActivity
import androidx.compose.ui.unit.dp
import com.zalveria.android.R
import com.zalveria.android.feature.watchlist.data.model.WatchlistsData
import com.zalveria.android.model.entities.InstrumentId
import com.zalveria.android.util.hide
import com.zalveria.android.util.setupEmptyListLayout
import java.util.UUID

class ComposeLambdaAdapter : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Selects the branch of invoke. Values 0 to 5 have their own branches, and any other value
     * falls through to the shape-dialog branch.
     */
    val kind: Int
    /**
     * The captured values. Their meaning and type depend entirely on kind, and invoke supplies the
     * remaining three through its arguments.
     */
    val first: Any?
    val second: Any?
    val third: Any?
    val fourth: Any?

    constructor(
        repository: WatchlistsRepository,
        firstInstrumentId: InstrumentId,
        secondInstrumentId: InstrumentId,
        firstWatchlistId: UUID,
        secondWatchlistId: UUID
    ) {
        // Fixes kind 3 and stores the watchlist ids before the instrument ids, which is the order
        // the kind 3 branch casts them in. The repository argument is not kept.
        this.kind = 3
        this.first = firstWatchlistId
        this.second = secondWatchlistId
        this.third = firstInstrumentId
        this.fourth = secondInstrumentId
    }

    /**
     * The caller must pass values whose types match the casts of the chosen kind; otherwise invoke
     * fails with a ClassCastException.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Every branch casts blindly, so a mismatch between kind and the stored or passed values only
     * shows up here, at call time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                // Captured values are the entry type, the click handler, the icon content and the
                // main content. The arguments are the colors, the composer and the change flags.
                val entryType = first as EntryType
                val onClick = second as Function0<*>
                val iconContent = third as Function3<Any?, Any?, Any?, Any?>
                val mainContent = fourth as Function3<Any?, Any?, Any?, Any?>
                val entryColors = p0 as AppKitTextHolder
                val composer = p1 as Composer
                var dirty = p2 as Int

                // When the bits under mask 6 are clear, the change state of the colors is unknown.
                // The composer is asked, and the flags record 4 if the colors changed or 2 if not.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(entryColors)) 4 else 2
                }

                // The first argument is false only when the bits under 0x13 equal 18. For example,
                // dirty = 18 gives false and dirty = 20 gives 16, so true. When the composer
                // declines, the else branch skips and keeps the previous output.
                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    // Tracing is optional, but each start here must be matched by the end near the
                    // bottom of the branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1005119192,
                            dirty,
                            -1,
                            "com.valtatix.appkit.ui.components.internal.commons.entry.AccountEntry.<anonymous> (AccountEntry.kt:37)"
                        )
                    }

                    val companion = Modifier
                    // Only the NEXT entry type reacts to clicks; the other types render the same
                    // row with clicking disabled.
                    val clickEnabled = entryType == EntryType.NEXT
                    val onClickChanged = composer.changed(onClick)
                    // The click callback lives in a remembered slot. It is rebuilt only when
                    // onClick changes or the slot is still empty, so recompositions reuse the same
                    // instance.
                    var clickCallback = composer.rememberedValue()
                    if (onClickChanged || clickCallback === Composer.Empty) {
                        clickCallback = ClickCallback(onClick, 0)
                        composer.updateRememberedValue(clickCallback)
                    }

                    // The background covers the full 56 dp height and the 12 dp padding added
                    // next, because the padding is applied after it.
                    val entryModifier = companion
                        .clickable(enabled = clickEnabled, onClick = clickCallback as () -> Unit)
                        .height(56.dp)
                        .background(entryColors.background)
                    // The same 12 dp is used for the row padding and for the spacers on both sides
                    // of the main content.
                    val gap = 12f
                    val rowModifier = entryModifier.padding(horizontal = gap.dp)

                    val centerVertically = Alignment.CenterVertically
                    // Children are packed from the start and centred vertically.
                    val rowPolicy = RowKt.rowMeasurePolicy(Arrangement.Start, centerVertically, composer, 48)
                    val rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val rowLocals = composer.currentCompositionLocalMap
                    val rowNodeModifier = composer.materializeModifier(rowModifier)
                    val rowConstructor = ComposeUiNode.Constructor
                    // Fails at once if there is no applier, before any node is started.
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    // On the first composition a new layout node is created; on later ones the
                    // existing node is reused. This row node stays open until the final endNode,
                    // so everything emitted in between becomes its children.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(rowConstructor)
                    } else {
                        composer.useNode()
                    }
                    val rowComposer = Updater.`constructor-impl`(composer)
                    // Writes the measure policy and composition locals onto the node and returns
                    // the setter used below for the key hash.
                    val setRowKeyHash = ComposeNodeUpdates.applyPolicyAndLocals(
                        ComposeUiNode.Companion,
                        rowComposer,
                        rowPolicy,
                        rowComposer,
                        rowLocals
                    )
                    // The key hash is written on insertion, or when it differs from the value
                    // remembered in the slot.
                    if (rowComposer.inserting || rowComposer.rememberedValue() != rowKeyHash) {
                        ComposeNodeUpdates.applyCompositeKeyHash(setRowKeyHash, rowKeyHash, rowComposer, rowKeyHash)
                    }
                    Updater.`set-impl`(rowComposer, rowNodeModifier, ComposeUiNode.SetModifier)
                    val rowScope = RowScopeInstance

                    // Children come in this order: icon, 12 dp spacer, weighted box, 12 dp spacer,
                    // trailing icon, 6 dp spacer.
                    iconContent.invoke(true, composer, 0)
                    Spacers.horizontalSpacer(gap.dp, composer, 6)

                    // A weight of 1 with fill false lets the box take the width left over by its
                    // fixed-size siblings without being forced to fill it.
                    val boxModifier = RowScopeModifiers.weight(rowScope, companion, 1.0f, false, 2, null)
                    // The box aligns its content to the top start and does not pass minimum
                    // constraints on to it.
                    val boxPolicy = BoxKt.maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val boxLocals = composer.currentCompositionLocalMap
                    val boxNodeModifier = composer.materializeModifier(boxModifier)
                    val boxConstructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(boxConstructor)
                    } else {
                        composer.useNode()
                    }
                    val boxComposer = Updater.`constructor-impl`(composer)
                    val setBoxKeyHash = ComposeNodeUpdates.applyPolicyAndLocals(
                        ComposeUiNode.Companion,
                        boxComposer,
                        boxPolicy,
                        boxComposer,
                        boxLocals
                    )
                    if (boxComposer.inserting || boxComposer.rememberedValue() != boxKeyHash) {
                        ComposeNodeUpdates.applyCompositeKeyHash(setBoxKeyHash, boxKeyHash, boxComposer, boxKeyHash)
                    }
                    Updater.`set-impl`(boxComposer, boxNodeModifier, ComposeUiNode.SetModifier)
                    // Only the change bits of the colors (mask 0xe) are passed on to the main
                    // content.
                    mainContent.invoke(entryColors, composer, dirty and 0xe)
                    // Closes the box node only; the row node remains open for the trailing
                    // elements.
                    composer.endNode()

                    Spacers.horizontalSpacer(gap.dp, composer, 6)

                    // Trailing icon depends on the entry type
                    when (entryType.ordinal) {
                        // Each ordinal has its own replace group with a distinct key, so switching
                        // the entry type replaces the group's contents instead of reusing
                        // mismatched slots. Ordinal 2 emits nothing.
                        0 -> {
                            composer.startReplaceGroup(-206080171)
                            EntryTrailingIcon.render(0.0f, 0.0f, entryColors.secondary, composer, 0, 3)
                            composer.endReplaceGroup()
                        }
                        1 -> {
                            composer.startReplaceGroup(-206077232)
                            EntryStatusIcon.render(entryColors.secondary, composer, 0)
                            composer.endReplaceGroup()
                        }
                        2 -> {
                            composer.startReplaceGroup(-2093341892)
                            composer.endReplaceGroup()
                        }
                        else -> {
                            // Any ordinal outside 0 to 2 closes an empty group first, keeping the
                            // group structure balanced, and then throws.
                            composer.startReplaceGroup(-206081854)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                    }

                    // Together with the 12 dp row padding, this leaves 18 dp to the right of the
                    // trailing icon.
                    Spacers.horizontalSpacer(6.dp, composer, 6)

                    // Closes the row node opened at the top of the branch.
                    composer.endNode()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // Skipped compositions keep the previously emitted row.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                // Captured values are the caller's modifier, the click handler, optional leading
                // content and the text. The arguments are the colors, the composer and the flags.
                val modifier = first as Modifier
                val onClick = second as Function0<*>
                val leading = third as Function3<Any?, Any?, Any?, Any?>?
                val actionText = fourth as String
                val colors = p0 as AppKitTextHolder
                val composer = p1 as Composer
                var dirty = p2 as Int

                // Same change-flag handling as kind 0, applied to the colors.
                if ((dirty and 6) == 0) {
                    dirty = dirty or if (composer.changed(colors)) 4 else 2
                }

                if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1515720035,
                            dirty,
                            -1,
                            "com.valtatix.appkit.ui.components.internal.commons.entry.ActionEntry.<anonymous> (ActionEntry.kt:41)"
                        )
                    }

                    // Same remembered-callback pattern as kind 0, with ClickCallback tagged 1.
                    val onClickChanged = composer.changed(onClick)
                    var clickCallback = composer.rememberedValue()
                    if (onClickChanged || clickCallback === Composer.Empty) {
                        clickCallback = ClickCallback(onClick, 1)
                        composer.updateRememberedValue(clickCallback)
                    }

                    // The caller's modifier comes first, so its size and position rules wrap the
                    // clickable area. The background fills the area around the 16 by 12 dp
                    // padding.
                    val wrappedModifier = modifier
                        .clickable(onClick = clickCallback as () -> Unit)
                        .background(colors.background)
                        .padding(horizontal = 16.dp, vertical = 12.dp)

                    // Unlike kind 0, the row centres its children horizontally.
                    val measurePolicy = RowKt.rowMeasurePolicy(
                        Arrangement.Center,
                        Alignment.CenterVertically,
                        composer,
                        54
                    )
                    val compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0)
                    val localMap = composer.currentCompositionLocalMap
                    val nodeModifier = composer.materializeModifier(wrappedModifier)
                    val constructor = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        ComposablesKt.invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    val nodeComposer = Updater.`constructor-impl`(composer)
                    val setKeyHash = ComposeNodeUpdates.applyPolicyAndLocals(
                        ComposeUiNode.Companion,
                        nodeComposer,
                        measurePolicy,
                        nodeComposer,
                        localMap
                    )
                    if (nodeComposer.inserting || nodeComposer.rememberedValue() != compositeKeyHash) {
                        ComposeNodeUpdates.applyCompositeKeyHash(setKeyHash, compositeKeyHash, nodeComposer, compositeKeyHash)
                    }
                    Updater.`set-impl`(nodeComposer, nodeModifier, ComposeUiNode.SetModifier)

                    // A null leading value opens an empty group with one key; otherwise a group
                    // with a neighbouring key emits the leading content and an 8 dp spacer.
                    // Switching between the two replaces the content, and a single endReplaceGroup
                    // closes whichever was opened.
                    if (leading == null) {
                        composer.startReplaceGroup(-643075167)
                    } else {
                        composer.startReplaceGroup(-643075166)
                        leading.invoke(colors.content, composer, 0)
                        Spacers.horizontalSpacer(8.dp, composer, 6)
                    }
                    composer.endReplaceGroup()

                    // A separate trace section surrounds only the typography lookup.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1657966960,
                            6,
                            -1,
                            "com.valtatix.appkit.ui.theme.AppKitTheme.<get-typo> (Theme.kt:27)"
                        )
                    }

                    // Reads the typography from the composition local through consume.
                    val typo = composer.consume(AppKitThemeLocal.typography) as AppKitTypography

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }

                    // The text is drawn with the typography's action style, recoloured with
                    // colors.content. The other positional arguments are left as placeholders.
                    TextKt.`Text--4IGK_g`(
                        actionText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        typo.actionTextStyle.copy(color = colors.content),
                        composer, 0, 0, 65534
                    )

                    // Closes the row node; the trace end follows.
                    composer.endNode()

                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // Forwards the four captured values, then the three arguments, in that order, and
                // returns the callee's result.
                return a(
                    first as LazyLayoutPrefetchState,
                    second as Modifier,
                    third as LazyLayoutMeasurePolicy,
                    fourth as State<*>,
                    p0 as SaveableStateHolder,
                    p1 as Composer,
                    p2 as Int
                )
            }

            3 -> {
                // These casts follow the layout set by the five-argument constructor. The
                // arguments are the current data and the snapshots for the first and second
                // instruments.
                val firstId = first as UUID
                val secondId = second as UUID
                val firstInstrumentId = third as InstrumentId
                val secondInstrumentId = fourth as InstrumentId
                val watchlistData = p0 as WatchlistsData
                val spotInstrumentSnapshot = p1 as InstrumentSnapshotModel
                val futuresInstrumentSnapshot = p2 as InstrumentSnapshotModel

                // The first call throws NoSuchElementException if either watchlist id is absent.
                // Both lookups read the original list.
                val indexedWatchlists = watchlistData.watchlists.withIndex()
                val (firstIndex, firstWatchlist) = indexedWatchlists.first { it.value.id == firstId }
                val (secondIndex, secondWatchlist) = indexedWatchlists.first { it.value.id == secondId }

                // A mutable copy lets the two additions work on indexes without touching the list
                // inside watchlistData.
                val mutableWatchlists = watchlistData.watchlists.toMutableList()

                // The first instrument goes into the first watchlist with the first snapshot. The
                // second call then sees this modified list, but it is given the second watchlist
                // as it was found before any addition.
                WatchlistsRepository.addTicker(
                    mutableWatchlists,
                    firstWatchlist,
                    firstInstrumentId,
                    firstId,
                    spotInstrumentSnapshot,
                    firstIndex
                )

                WatchlistsRepository.addTicker(
                    mutableWatchlists,
                    secondWatchlist,
                    secondInstrumentId,
                    secondId,
                    futuresInstrumentSnapshot,
                    secondIndex
                )

                // Only the watchlists list is replaced; all other fields are copied from the
                // input.
                return watchlistData.copy(watchlists = mutableWatchlists)
            }

            4 -> {
                // Forwards the captured values and then the arguments unchanged, and returns the
                // result.
                return PreviewActivity.w(
                    first as String,
                    second as String,
                    third as Array<Any?>,
                    fourth as MutableIntState,
                    p0 as PaddingValues,
                    p1 as Composer,
                    p2 as Int
                )
            }

            5 -> {
                // Forwards the captured values and then the arguments unchanged, and returns the
                // result.
                return b(
                    first as Brush,
                    second as LegacyTextFieldState,
                    third as TextFieldValue,
                    fourth as OffsetMapping,
                    p0 as Modifier,
                    p1 as Composer,
                    p2 as Int
                )
            }

            else -> {
                // Captured values are the shape list adapter, the full-screen button, the dialog
                // binding and the dialog adapter. The arguments are the filtered list and the
                // selected and total counts.
                val adapter = first as AreaShapeList
                val fullScreenButton = second as ImageButton
                val dialogBinding = third as GroupDialogBinding
                val dialogAdapter = fourth as MultiTypeAdapter
                val filteredItems = p0 as List<*>
                val selectedShapes = p1 as Int
                val totalShapes = p2 as Int

                // The list is assigned first because the empty check below reads it back from the
                // adapter.
                adapter.items = filteredItems

                // The full-screen button disappears whenever the filtered list is empty.
                fullScreenButton.visibility = if (filteredItems.isEmpty()) View.GONE else View.VISIBLE

                // The counts are shown as a fraction; for example, 3 of 10 shapes appears as 3/10.
                dialogBinding.dialogTitleInfo.text = "${selectedShapes}/${totalShapes}"

                // When the list is empty, the list view is hidden and the empty layout is set up
                // with its icon and message. Otherwise the empty layout is hidden and the dialog
                // adapter receives the items. In the empty case the dialog adapter keeps whatever
                // items it had before.
                if ((adapter.items as List<*>).isEmpty()) {
                    dialogBinding.dialogList.visibility = View.GONE
                    dialogBinding.layoutEmptyList.root.visibility = View.VISIBLE
                    dialogBinding.layoutEmptyList.setupEmptyListLayout(R.drawable.ic_edit, R.string.empty_shapes_shapes)
                } else {
                    dialogBinding.dialogList.visibility = View.VISIBLE
                    dialogBinding.layoutEmptyList.root.visibility = View.GONE
                    dialogBinding.layoutEmptyList.hide()
                    dialogAdapter.setItems(adapter.items as List<*>)
                }
                return Unit
            }
        }
    }
}

/*
 * Draws one lazy-grid cell by reading items at the given index and showing an ItemCard that is
 * marked selected when the item's id matches the selected one. The body first merges change bits
 * for scope and index into a dirty mask and may skip the cell. Otherwise it opens a replace group
 * for the variant and remembers a click listener for that item.
 */
package unnamed

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

class GridItemContent(
    private val items: List<ChainInfo>,
    private val selected: ChainInfo?,
    private val onClick: (ChainInfo) -> Unit,
    private val variant: Int,
) : Function4<LazyGridItemScope, Int, Composer, Int, Unit> {

    override fun invoke(scope: LazyGridItemScope, index: Int, composer: Composer, flags: Int) {
        var dirty: Int
        // When the caller has not set scope's bits (mask 6), ask the composer and record 4 if it
        // changed or 2 if it did not.
        if (flags and 6 == 0) {
            dirty = flags or if (composer.changed(scope)) 4 else 2
        } else {
            dirty = flags
        }
        // The same applies to index under mask 48, using 32 for changed and 16 for unchanged.
        if (flags and 48 == 0) {
            dirty = dirty or if (composer.changed(index)) 32 else 16
        }
        // Example: scope unchanged (2), index unchanged (16) and bit 128 set give dirty and 147
        // equal to 146, so shouldExecute is false and the composer may skip the cell.
        val shouldExecute = dirty and 147 != 146
        if (composer.shouldExecute(shouldExecute, dirty and 1)) {
            if (isTraceInProgress())
                traceEventStart(1229287273,dirty,-1,"androidx.compose.foundation.lazy.grid.itemsIndexed.<anon" +
                        "ymous> (LazyGridDsl.kt:579)")

            val item = items[index]
            when (variant) {
                0 -> {
                    composer.startReplaceGroup(-1029215980)
                    // This branch needs a non-null selected, while the else branch treats null as
                    // no selection.
                    val isSelected = item.id == selected!!.id
                    val invalid = composer.changed(onClick) or composer.changedInstance(item)
                    // The listener is rebuilt only when onClick or the item changed or nothing is
                    // remembered yet, so ItemCard keeps getting the same instance.
                    var listener = composer.rememberedValue()
                    if (invalid || listener === Composer.Empty) {
                        listener = ItemClickListener(onClick, item, 0)
                        composer.updateRememberedValue(listener)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ItemCard.content(
                            ItemMapper.toToken(item.asset),
                            isSelected,
                            item.title,
                            false,
                            listener as () -> Unit,
                            composer,
                            0,
                            8,
                    )
                    composer.endReplaceGroup()
                }
                else -> {
                    // This group key differs from variant 0's, so each branch keeps its remembered
                    // listener in its own slot.
                    composer.startReplaceGroup(1338270237)
                    val token = ItemMapper.toToken(item.asset)
                    val isSelected = item.id == selected?.id
                    val invalid = composer.changed(onClick) or composer.changedInstance(item)
                    var listener = composer.rememberedValue()
                    if (invalid || listener === Composer.Empty) {
                        listener = ItemClickListener(onClick, item, 1)
                        composer.updateRememberedValue(listener)
                    }
                    @Suppress("UNCHECKED_CAST")
                    ItemCard.content(
                            token,
                            isSelected,
                            item.title,
                            true,
                            listener as () -> Unit,
                            composer,
                            3072,
                            0,
                    )
                    composer.endReplaceGroup()
                }
            }
            if (isTraceInProgress())
                traceEventEnd()
        } else {
            // Keeps the cell emitted earlier without running the body.
            composer.skipToGroupEnd()
        }
    }
}

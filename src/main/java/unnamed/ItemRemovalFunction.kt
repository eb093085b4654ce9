/*
 * Serves two roles chosen by mode. Mode 0 is an update on ChartDataState that drops the layout
 * identified by selection, and any other mode is a predicate that tells whether a ChartLayout has
 * that layout's id. Mode 0 builds a mode-1 instance and passes it to w on a mutable copy of the
 * layout list.
 */
package unnamed

import com.spotify.mobius.Next
import com.zalveria.android.model.Success

class ItemRemovalFunction(private val selection: RemoveLayout, private val mode : Int) :
    Function1<Any?, Any?> {


    override fun invoke(state: Any?): Any? {
        if (mode == 0) {
            val data = state as ChartDataState
            val layouts = data.layouts
            var selectedId = data.selectedId

            // The last remaining layout is never removed: with exactly one layout, the update
            // returns Next.noChange().
            val result = if (layouts.size == 1) {

                Next.noChange()
            } else {
                val id = selection.id
                // When the removed layout was the selected one, the selection moves to the first
                // layout with a different id. Otherwise the selected id is left unchanged.
                if (selectedId == id) {
                    // the removed layout was selected: select the first other one
                    val other = layouts.firstOrNull { it.id != id }

                    selectedId = other?.id
                }
                // first throws NoSuchElementException if no layout has the id. The layout's
                // original index is kept alongside it in removedLayout.
                val removed: ChartLayout = layouts.first { it.id == id }
                val indexOf = layouts.indexOf(removed)
                val layouts = layouts.toMutableList()

                layouts.w(ItemRemovalFunction(selection, 1))
                val updated = data.copy(
                    selectedId = selectedId,
                    layouts = layouts,
                    removedLayout = indexOf to removed
                )
                // The updated state becomes the new model and is also carried inside a Success
                // effect.
                UpdateHelpers.next(updated, Success(updated), "next(...)")

            }
            return result
        } else {
            val layout = state as ChartLayout
            return layout.id == selection.id

        }

    }


}

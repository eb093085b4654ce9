/*
 * Offers title positions for a shape as a three-column grid in a bottom sheet. Each position is
 * shown with a preview that depends on the shape type, kept only if it has an index for that
 * type's grid, and ordered by that index. Clicks go through FragmentItemAction, and the caller's
 * lambda is set only by newInstance and is not stored in arguments. A recreated instance therefore
 * has no listener, and onCreate dismisses any instance restored from saved state.
 */
package com.zalveria.android.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalveria.android.R
import com.zalveria.android.model.enums.ShapeTitlePosition
import com.zalveria.android.util.RequiredArgument
import com.zalveria.android.util.expandForWideScreen
import com.zalveria.android.util.setMaxWidth

import unnamed.FragmentItemAction
import unnamed.ItemMapping
import unnamed.MultiTypeAdapter
import unnamed.PositionItem
import unnamed.ShapeTitlePositionGridItem
import unnamed.ShapeType
import unnamed.ShapeTypeErrorMessage

@StabilityInferred(parameters = 0)
class ShapeTitlePositionPickerDialogFragment : BottomSheetDialogFragment() {

    /**
     * RequiredArgument reads this under the "selectedShapeTitlePosition" key written by
     * newInstance.
     */
    private val selectedShapeTitlePosition: ShapeTitlePosition by RequiredArgument
    val shapeType: ShapeType by RequiredArgument

    lateinit var list: RecyclerView

    /**
     * Set only in newInstance and cleared in onDetach, so it does not come back after a reattach.
     */
    var listener: ((ShapeTitlePosition) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker is not restored after recreation
        if (savedInstanceState != null) {
            dismiss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = super.onCreateDialog(savedInstanceState).apply {
        (this as BottomSheetDialog).setMaxWidth(resources)
        // WideScreenShowListener's title position picker case: widened once shown, while still added.
        setOnShowListener { di -> if (isAdded) (di as BottomSheetDialog).expandForWideScreen(resources) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val layout = inflater.inflate(R.layout.fragment_dialog_grid, container, false)

        // Vertical lines use the vertical preview, and the three horizontal-style types use the
        // horizontal one. A null preview drops the position, and any other shape type throws
        // IllegalStateException.
        val items = ShapeTitlePosition.values().mapNotNull {
            val drawableResId = when (shapeType) {
                ShapeType.VERTICAL_LINE -> it.previewVerticalRes
                ShapeType.HORIZONTAL_LINE, ShapeType.EXTENDED_HORIZONTAL_LINE, ShapeType.PROFILE -> it.previewHorizontalRes
                else -> error(ShapeTypeErrorMessage(this, 0).invoke().toString())
            } ?: return@mapNotNull null
            // The stored selection is marked by equality, so at most one cell is shown as
            // selected.
            ShapeTitlePositionGridItem(
                shapeTitlePosition = it,
                selected = it == selectedShapeTitlePosition,
                icon = drawableResId,
            )
        }.filter {
            when (shapeType) {
                ShapeType.VERTICAL_LINE -> it.shapeTitlePosition.verticalIndex != -1L
                ShapeType.HORIZONTAL_LINE, ShapeType.EXTENDED_HORIZONTAL_LINE -> it.shapeTitlePosition.horizontalIndex != -1L
                ShapeType.PROFILE -> it.shapeTitlePosition.parallelLinesIndex != -1L
                else -> error(ShapeTypeErrorMessage(this, 1).invoke().toString())
            }
        }
                // ComparatorAdapter's picker case: each grid's own index orders the cells.
                .sortedBy {
                    // Sorts ascending, so indices 2, 0 and 1 give cells in the order 0, 1, 2. The
                    // else branch covers the two horizontal line types, since other types have
                    // already thrown above.
                    when (shapeType) {
                        ShapeType.VERTICAL_LINE -> it.shapeTitlePosition.verticalIndex
                        ShapeType.PROFILE -> it.shapeTitlePosition.parallelLinesIndex
                        else -> it.shapeTitlePosition.horizontalIndex
                    }
                }

        list = layout.findViewById<RecyclerView>(R.id.recycler_view_grid)!!
        // Three columns, so six positions fill two rows.
        list.layoutManager = GridLayoutManager(context, GRID_COLUMNS)
        val adapter = MultiTypeAdapter(items, true)

        val positionMapping = ItemMapping(PositionItem::class.java)
        positionMapping.onClick(FragmentItemAction(this, 22))
        // Cells are matched by their class, so only ShapeTitlePositionGridItem gets the click
        // action.
        adapter.registerMapping(ShapeTitlePositionGridItem::class.java, positionMapping)

        list.adapter = adapter
        return layout
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Only the default dismissal runs; the listener gets no separate dismissal callback.
        super.onDismiss(dialog)
    }

    companion object {

        private const val GRID_COLUMNS = 3

        fun newInstance(
            position: ShapeTitlePosition?,
            shapeType: ShapeType,
            listener: (ShapeTitlePosition) -> Unit,
        ): ShapeTitlePositionPickerDialogFragment = ShapeTitlePositionPickerDialogFragment().apply {
            // The keys match the delegated property names that RequiredArgument looks up. The
            // listener is set on the instance instead, because a lambda is not placed in the
            // Bundle.
            arguments = bundleOf("selectedShapeTitlePosition" to position, "shapeType" to shapeType)
            this.listener = listener
        }
    }
}

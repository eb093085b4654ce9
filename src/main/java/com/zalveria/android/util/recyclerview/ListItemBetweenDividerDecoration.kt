/*
 * Limits dividers to the boundary between two neighbouring items whose view types are both in the
 * given set, passing empty sets to the base decoration and overriding its check for a divider
 * above an item.
 */
package com.zalveria.android.util.recyclerview

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws dividers between given [dividerBetweenViewTypes], within one group */
class ListItemBetweenDividerDecoration(
    context: Context,
    private val dividerBetweenViewTypes: Set<Int>,
    horizontalPadding: Int = 0
) : ListItemDividerDecoration(context, emptySet(), emptySet(), horizontalPadding) {

    override fun isDividerAboveAllowed(view: View, parent: RecyclerView): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // A null adapter, position 0 or NO_POSITION all give false, so the first item and unbound
        // views never get one.
        return adapter != null && position > 0 &&
                dividerBetweenViewTypes.contains(adapter.getItemViewType(position)) &&
                dividerBetweenViewTypes.contains(adapter.getItemViewType(position - 1))
    }
}

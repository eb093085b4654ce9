/*
 * Lets DiffUtil match Timestamped items across an old and a new list by timestamp alone, then uses
 * equals on each matched pair to decide whether it must be rebound.
 */
package com.zalveria.android.util.recyclerview

import androidx.recyclerview.widget.DiffUtil
import unnamed.Timestamped

class ListItemsDiffCallback(
    private val oldList: List<Timestamped>,
    private val newList: List<Timestamped>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldList[oldItemPosition].timestamp == newList[newItemPosition].timestamp
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        // DiffUtil calls this only for pairs that areItemsTheSame has already matched.
        return oldItem == newItem
    }
}

/*
 * Reads itemViewType and writes mItemViewType, which code in this package can reach.
 */
package androidx.recyclerview.widget

/**
 * 暴露 mItemViewType
 */
var RecyclerView.ViewHolder.viewType: Int
    get() = itemViewType
    set(value) {
        mItemViewType = value
    }

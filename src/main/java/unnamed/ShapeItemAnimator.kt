/*
 * Lets a bound ShimmerViewHolder be reused for change animations, so it updates in place; unbound
 * shimmer holders and all other holders follow DefaultItemAnimator's rule.
 */
package unnamed

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

class ShapeItemAnimator: DefaultItemAnimator() {
    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return if (viewHolder is ShimmerViewHolder) viewHolder.isBound || super.canReuseUpdatedViewHolder(viewHolder) else super.canReuseUpdatedViewHolder(viewHolder)
    }
}

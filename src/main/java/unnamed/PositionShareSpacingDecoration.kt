package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.R

/**
 * Keeps a card margin on both sides of each share preview, so that with [CardPageTransformer]'s
 * shift the neighbouring previews peek in at the edges.
 */
class PositionShareSpacingDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val margin = view.resources.getDimensionPixelSize(R.dimen.position_card_margin)
        outRect.left = margin
        outRect.right = margin
    }
}

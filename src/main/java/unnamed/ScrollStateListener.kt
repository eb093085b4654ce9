/*
 * Reports RecyclerView scrolling to its owner: it saves the layout state each time scrolling
 * stops, and signals whether scrolling is in progress.
 */
package unnamed

import android.os.Parcelable
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ScrollStateListener(private val owner: VH) : RecyclerView.OnScrollListener() {

	override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
		if (newState == RecyclerView.SCROLL_STATE_IDLE) {
			// Casts to LinearLayoutManager, so any other layout manager fails here.
			owner.onScrollStateSaved?.invoke(
				owner.stateKey,
				(recyclerView.layoutManager as LinearLayoutManager).onSaveInstanceState()!!
			)
		}
		// Both dragging and settling count as scrolling.
		owner.onScrollingChanged?.invoke(newState != RecyclerView.SCROLL_STATE_IDLE)
	}

}

/*
 * On every scroll event, each attached child view refreshes its drawable state so state-based
 * drawables update, and scroll state changes are ignored.
 */
package unnamed

import android.widget.AbsListView

class DrawableRefreshScrollListener : AbsListView.OnScrollListener {

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // no-op
    }

    override fun onScroll(view: AbsListView, firstVisibleItem: Int, visibleItemCount: Int, totalItemCount: Int) {
        for (i in 0 until view.childCount) {
            view.getChildAt(i)?.refreshDrawableState()
        }
    }
}

/*
 * On each scroll, lays out the owner's window decor view again and shifts the owner's translation
 * by how far one edge of the window rect moved. Mode 0 tracks the top edge and translationY; any
 * other mode tracks the left edge and translationX.
 */
package unnamed

import android.view.View
import android.view.ViewGroup

class ScrollOffsetListener(val owner: BottomSheetContainer, val mode: Int) : View.OnScrollChangeListener {

    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {

        when (mode) {

            0 -> {

                // The edge is read before updateLayout. For example, a top of 100 before and 120
                // after adds 20 to translationY.
                val current = owner.windowRect.top
                val layout = owner.window.decorView as ViewGroup
                owner.updateLayout(layout)
                val rect = owner.windowRect
                owner.translationY += rect.top - current
            }

            else -> {
                val current = owner.windowRect.left
                val layout = owner.window.decorView as ViewGroup
                owner.updateLayout(layout)
                val rect = owner.windowRect
                owner.translationX += rect.left - current
            }
        }
    }
}

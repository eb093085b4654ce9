/*
 * One touch listener whose type picks which target receives the touch and how. Types 0, 2, 3 and
 * the else branch hand the event to a helper and return its result. Types 1 and 4 handle the event
 * here.
 */
package unnamed

import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.view.DragStartHelper
import com.google.android.material.search.SearchView
import com.zalveria.android.util.extensions.onTouchDownEvent

class TouchDispatchListener(val target: Any?, val type: Int) : View.OnTouchListener {

    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> return (target as DragStartHelper).onTouch(view, event)
            1 -> {
                val detector = target as DoubleTapDetector
                // Only ACTION_UP events, which have the value 1, count as taps.
                if (event.action == 1) {
                    // A second tap within 300 ms of the previous one counts as a double tap
                    val elapsed = SystemClock.uptimeMillis() - detector.lastTapTime
                    // A negative or over-300 ms gap resets the flag before onTap runs. So onTap
                    // sees isDoubleTap as true only for the second tap of a quick pair.
                    if (elapsed < 0L || elapsed > 300L) {
                        detector.isDoubleTap = false
                    }
                    detector.onTap()
                    // The flag is set after every tap so that the next tap, if quick enough, is
                    // treated as the second of a pair.
                    detector.isDoubleTap = true
                    detector.lastTapTime = SystemClock.uptimeMillis()
                }
                // Returning false leaves the event unconsumed, so the view's own handling still
                // runs.
                return false
            }
            2 -> return DragGestureHandler.handleTouch(target as DragGestureHandler, view, event)
            3 -> return SearchView.c(target as SearchView, view, event)
            4 -> {
                val container = target as BottomSheetContainer
                val touchRect: Rect = container.touchRect
                val visibleRect: Rect = container.visibleRect
                val contentView: View = container.contentView
                val handled: Boolean
                // The check uses the event's coordinates as received, truncated to ints.
                if (touchRect.contains(event.x.toInt(), event.y.toInt())) {
                    // Forward the touch to the content view in its own coordinates
                    contentView.getGlobalVisibleRect(visibleRect)
                    val forwarded = MotionEvent.obtain(event)
                    // The touch is shifted by the content view's global top-left. With visibleRect
                    // at left 40 and top 200, a touch at (100, 250) arrives at (60, 50).
                    forwarded.offsetLocation(-visibleRect.left.toFloat(), -visibleRect.top.toFloat())
                    contentView.dispatchTouchEvent(forwarded)
                    // The copy from obtain is recycled after dispatch, and the original event is
                    // left untouched.
                    forwarded.recycle()
                    handled = true
                } else {
                    handled = false
                }
                // Touches inside touchRect are consumed, and all other touches pass on to other
                // handlers.
                return handled
            }
            else -> return onTouchDownEvent(target as Function0<*>, view, event)
        }
    }
}

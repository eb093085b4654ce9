/*
 * Scrolls a horizontal container to its trailing end once a layout change has happened. The
 * listener removes itself from the reporting view on the first call, so it fires only once. It
 * then scrolls toward the left edge in right-to-left contexts and toward the right edge otherwise.
 */
package unnamed

import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView

import com.zalveria.android.ui.view.AppHorizontalScrollView
import com.zalveria.android.util.extensions.isRTL

/** One-shot View.OnLayoutChangeListener that unregisters itself on the first layout change
 * and scrolls the owning scroll view to the far trailing edge. */
class ScrollToEndListener(val layout: FrameLayout, private val binding: ChartScreenController, val mode: Int) :
    View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        // Mode 0 treats layout as a ScrollView and any other value as an AppHorizontalScrollView.
        // A layout of the other type throws ClassCastException.
        when (mode) {
            0 -> {
                // Removing first keeps later layout passes from jumping back to the end. The !!
                // throws if the framework passes a null view.
                v!!.removeOnLayoutChangeListener(this)
                with(layout as ScrollView) {
                    fullScroll(if (binding.viewBinding.root.context.isRTL) View.FOCUS_LEFT else View.FOCUS_RIGHT)
                }
            }
            else -> {
                v!!.removeOnLayoutChangeListener(this)
                with(layout as AppHorizontalScrollView) {
                    fullScroll(if (binding.viewBinding.root.context.isRTL) View.FOCUS_LEFT else View.FOCUS_RIGHT)
                }
            }
        }
    }
}

/*
 * Relays bottom sheet state and slide changes to an owner helper and its child fragment.
 * Collapsing clears focus, runs a deferred close once and shows the divider only if the owner
 * allows it. Expanding dismisses the chart fragment's pending dismissal, and sliding fades a
 * foreground overlay.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED

class OrderFormBottomSheetCallback(
    private val owner: OrderFormBottomSheetHelper
): BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        with(owner) {
            when {
                newState == STATE_COLLAPSED -> {
                    childFragment?.view?.clearFocus()
                    if (needCloseWhenFormStateAvailable) {
                        dispatchSlideEvent()
                        // The flag is cleared after dispatching, so one request produces one
                        // close.
                        needCloseWhenFormStateAvailable = false
                    }
                }
            }
            binding.orderFormDivider?.isVisible = newState == STATE_COLLAPSED && bottomDividerVisibilityState

            if (newState == STATE_EXPANDED) {
                childFragment?.onExpanded()
                bottomSheetDialogOwner.findChartFragment()?.let { chartFragment ->
                    chartFragment.pendingDismissal?.dismiss()
                    chartFragment.pendingDismissal = null
                }
            } else if (newState == STATE_COLLAPSED) {
                childFragment?.onCollapsed()
            }
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        with(owner) {
            binding.foreground.alpha = slideOffset
            // Alpha follows the offset; at 0f, when collapsed, the overlay is hidden as well as
            // transparent.
            binding.foreground.isVisible = slideOffset > 0f
            childFragment?.onSlide(slideOffset)
        }
    }

}

/*
 * Holds the views and display settings for one tooltip tied to a fragment, resolving at
 * construction the window to draw in: a dialog fragment's own dialog window when one exists,
 * otherwise the hosting activity's window.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.Window
import androidx.annotation.StyleRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import info.jukov.tooltip.R

class TooltipHolder(
    fragment: Fragment,
    val targetView: View,
    val touchTargetView: View,
    val tooltipView: View
) {

    val activity: Activity = fragment.requireActivity()
    val window: Window = (fragment as? DialogFragment)?.dialog?.window
        ?: fragment.requireActivity().window

    @StyleRes
    var styleRes: Int = R.style.Tooltip

    var position: EdgePosition = EdgePosition.TOP

    var onDismissListener: ((View) -> Unit)? = null

    val buffer = TooltipBuffer(16)
}

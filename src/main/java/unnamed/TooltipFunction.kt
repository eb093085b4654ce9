/*
 * Function callback tied to an account details checker. Mode 0 sets a tooltip's style and bottom
 * position and installs a mode 1 instance as its hide listener. Mode 1 then clears the checker's
 * tooltip reference and its shown flag.
 */
package unnamed

import android.view.View
import com.zalveria.android.R

class TooltipFunction(
    @JvmField val checker: AccountDetailsReadyChecker,
    @JvmField val mode: Int,
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                val tooltip = p1 as TooltipHolder
                tooltip.styleRes = R.style.Tooltip_Accounts
                tooltip.position = EdgePosition.BOTTOM
                tooltip.onHideListener = TooltipFunction(checker, 1)
            }
            else -> {
                p1 as View
                checker.tooltip = null
                checker.tooltipShown = false
            }
        }
    }
}

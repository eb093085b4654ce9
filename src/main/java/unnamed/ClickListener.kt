/*
 * Closes the owning bottom sheet container on click, with the type given at construction choosing
 * which of the container's flags decide whether to close.
 */
package unnamed

import android.view.View

class ClickListener(private val owner: BottomSheetContainer, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.type) {
            0 -> {
                val container = this.owner
                // Type 0 closes when either flag is set; every other type checks only
                // closeOnContentClick.
                if (container.closeOnTouchOutside || container.isCancelable) {
                    container.close()
                }
            }
            else -> {
                val container = this.owner
                if (container.closeOnContentClick) {
                    container.close()
                }
            }
        }
    }
}

/*
 * A dialog dismiss listener for OrderConstructorV3Fragment. Type 0 clears pendingDialog and
 * refreshes the controls, while any other type reports DialogClosed to the view model and then
 * clears sheetDialog.
 */
package unnamed

import android.content.DialogInterface
import com.zalveria.android.feature.order.constructor.v3.presentation.OrderConstructorV3Fragment

class DismissHandler(
    @JvmField val fragment: OrderConstructorV3Fragment,
    @JvmField val type: Int,
) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialog: DialogInterface?) {
        when (type) {
            0 -> {
                fragment.pendingDialog = null
                fragment.updateControls()
            }
            else -> {
                fragment.viewModel.actions.accept(DialogClosed)
                fragment.sheetDialog = null
            }
        }
    }
}

package unnamed

import androidx.appcompat.app.AlertDialog
import androidx.preference.Preference
import com.zalveria.android.R
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams

/** The Orders page's reset: asked first (ResetStyleAction case 7), the order lines' style back to its defaults. */
class OrderStyleResetListener(val holder: OrderStyleHolder) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        AlertDialog.Builder(holder.context)
            .setTitle(R.string.order_edit_reset_style)
            .setMessage(R.string.order_edit_reset_style_message)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ -> holder.onChange(holder.model.copy(orderParams = ChartOrderParams())) }
            .show()
        return true
    }
}

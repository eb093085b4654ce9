package unnamed

import androidx.preference.Preference
import com.zalveria.android.network.websocket.entity.dto.ChartOrderParams

/** The Orders page's reset: the order lines' style back to its defaults. */
class OrderStyleResetListener(val holder: OrderStyleHolder) : Preference.OnPreferenceClickListener {
    override fun onPreferenceClick(preference: Preference): Boolean {
        holder.onChange(holder.model.copy(orderParams = ChartOrderParams()))
        return true
    }
}

/*
 * Epoxy model for an order-form row that shows an available balance and quick-fill buttons for
 * fractions of it. bind first shows or hides the balance container according to isNullOrZero on
 * value. When value and binding are both present, it writes the balance label and enables each
 * button per enabled. It also wires each button to call percentCallback with the field id, the
 * value and a fraction string.
 */
package unnamed

import android.view.View
import androidx.compose.runtime.internal.StabilityInferred
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import com.zalveria.android.util.extensions.isNullOrZero
import java.math.BigDecimal

@StabilityInferred(parameters = 0)
data class OrderFormPercentShareUiModel(
    val fieldId: String,
    val unit: String?,
    val valueText: String,
    val value: BigDecimal?,
    val valueAfterFee: BigDecimal?,
    val enabled: Boolean,
    val isBalanceVisible: Boolean,
    val decimalCallback: (fieldId: String, value: BigDecimal) -> Unit,
    val percentCallback: (fieldId: String, value: BigDecimal, percentText: String) -> Unit
) : BindingEpoxyModel<PercentShareFormBinding>(R.layout.layout_form_percent_share) {

    override fun bind(view: View) {
        super.bind(view)

        if (value.isNullOrZero()) {
            binding?.balanceContainer?.visibility = View.GONE
        } else {
            binding?.balanceContainer?.visibility = View.VISIBLE
        }

        // With a null value or binding, bind stops here, so the label text, enabled flags and
        // click listeners are not set by this call.
        val value = this.value ?: return
        val binding = binding ?: return
        // Examples: unit "BTC" with text "0.5" shows "0.5 BTC", or "*** BTC" when the balance is
        // hidden; with no unit, a hidden balance shows "***".
        val balance = if (unit != null) {
            if (isBalanceVisible) {
                "$valueText $unit"
            } else {
                "*** $unit"
            }
        } else {
            if (isBalanceVisible) {
                valueText
            } else {
                "***"
            }
        }

        binding.current.text = balance
        binding.current.visibility = View.VISIBLE

        // max and percent100 both select the whole value but pass different strings, "1" and
        // "1.00", which the callback receives as given.
        binding.max.setOnClickListener { percentCallback(fieldId, value, "1") }
        binding.max.isEnabled = enabled
        binding.percent10.setOnClickListener { percentCallback(fieldId, value, "0.10") }
        binding.percent10.isEnabled = enabled
        binding.percent25.setOnClickListener { percentCallback(fieldId, value, "0.25") }
        binding.percent25.isEnabled = enabled
        binding.percent50.setOnClickListener { percentCallback(fieldId, value, "0.50") }
        binding.percent50.isEnabled = enabled
        binding.percent75.setOnClickListener { percentCallback(fieldId, value, "0.75") }
        binding.percent75.isEnabled = enabled
        binding.percent100.setOnClickListener { percentCallback(fieldId, value, "1.00") }
        binding.percent100.isEnabled = enabled
    }
}

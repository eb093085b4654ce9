package unnamed

import android.view.View
import com.zalveria.android.R
import com.zalveria.android.util.epoxy.BindingEpoxyModel
import java.math.BigDecimal

/**
 * The share buttons under an amount field: each hands the whole [value] and its fraction on;
 * [hint] shows what is available. Without a value the buttons are off.
 */
data class FormAmountShareModel(
    val unit: String?,
    val hint: String,
    val value: BigDecimal?,
    val percentCallback: (fieldId: String, value: BigDecimal, percent: BigDecimal) -> Unit
) : BindingEpoxyModel<PercentShareFormBinding>(R.layout.layout_form_percent_share) {

    override fun bind(view: View) {
        super.bind(view)
        val binding = binding ?: return
        binding.current.text = hint
        binding.balanceContainer.visibility = if (value == null || value.signum() == 0) View.GONE else View.VISIBLE
        val shares = listOf(binding.max to "1", binding.percent10 to "0.10", binding.percent25 to "0.25",
            binding.percent50 to "0.50", binding.percent75 to "0.75", binding.percent100 to "1.00")
        for ((chip, percent) in shares) {
            chip.isEnabled = value != null
            chip.setOnClickListener { value?.let { percentCallback(unit.orEmpty(), it, BigDecimal(percent)) } }
        }
    }
}

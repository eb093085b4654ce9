package unnamed

import androidx.core.view.isVisible
import com.zalveria.android.R

/**
 * Expansion of a paywall sheet's benefits list: 0 collapsed, 1 expanded. Each sheet holds its own,
 * and toggle mirrors it on the list and the arrow of its "see benefits" row.
 */
class BenefitsState(var expanded: Int) {

    fun toggle(binding: PaywallBenefitsBinding) {
        expanded = if (expanded == 0) 1 else 0
        val isExpanded = expanded == 1
        binding.benefits.isVisible = isExpanded
        binding.seeBenefits.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            if (isExpanded) {
                R.drawable.ic_baseline_keyboard_arrow_up_24
            } else {
                R.drawable.ic_baseline_keyboard_arrow_down_24
            },
            0,
        )
    }
}

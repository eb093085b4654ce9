/*
 * Binds one balance row: a placeholder mode blanks the row's views, and otherwise the row is
 * hidden or shown with its amount, target and type filled in. Amounts are replaced by "***" while
 * balances are hidden. bindBalance is static, so it works on any BalanceRowBinding, not only this
 * holder's.
 */
package unnamed

import android.view.View
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.zalveria.android.util.extensions.isNullOrZero
import java.math.BigDecimal

class BalanceViewHolder(
    val binding: ItemBalanceBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object {

        fun bindBalance(
            binding: BalanceRowBinding,
            type: String?,
            value: BigDecimal?,
            valueStr: CharSequence?,
            targetStr: CharSequence?,
            balancesEqual: Boolean,
            makeInvisible: Boolean,
            hideIncome: Boolean,
            balanceVisible: Boolean,
        ) {
            // INVISIBLE rather than GONE keeps the placeholder the same height as a real row. The
            // root is made visible so a recycled hidden row still takes its space.
            if (makeInvisible) {
                binding.root.visibility = View.VISIBLE
                binding.dummy.isVisible = true
                binding.balance.visibility = View.INVISIBLE
                binding.balanceTarget.visibility = View.INVISIBLE
                binding.type.visibility = View.INVISIBLE
                return
            }

            binding.dummy.isVisible = false
            binding.balance.isVisible = true
            binding.type.isVisible = true
            // With hideIncome false, the row is removed when the balances are equal or
            // value.isNullOrZero() holds, e.g. value 0 gives GONE. With hideIncome true the row is
            // always shown.
            if (!hideIncome && (balancesEqual || value.isNullOrZero())) {
                binding.root.visibility = View.GONE
            } else {
                binding.root.visibility = View.VISIBLE
                if (targetStr == null) {
                    // With no target text, INVISIBLE keeps the target's space in the layout.
                    binding.balanceTarget.visibility = View.INVISIBLE
                } else {
                    binding.balanceTarget.visibility = View.VISIBLE
                    if (balanceVisible) {
                        binding.balanceTarget.text = targetStr
                    } else {
                        binding.balanceTarget.text = "***"
                    }
                }
                binding.type.text = type
                if (balanceVisible) {
                    // A null valueStr is shown as "0".
                    binding.balance.text = valueStr ?: "0"
                } else {
                    binding.balance.text = "***"
                }
            }
        }
    }
}

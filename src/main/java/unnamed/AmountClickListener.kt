/*
 * Passes the holder's code and amount to its action, together with a fixed BigDecimal picked by
 * the type given at construction, each time the view is clicked.
 */
package unnamed

import android.view.View

import com.zalveria.android.util.BigDecimalConst

import java.math.BigDecimal

class AmountClickListener constructor(
    val holder: AmountItem,
    val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Type 0 sends HUNDRED, 1 TEN, 2 TWENTY_FIVE and 3 FIFTY; any other value, negatives
        // included, falls through to SEVENTY_FIVE.
        when (type) {
            0 ->
                holder.action(
                    holder.code,
                    holder.amount,
                    BigDecimalConst.HUNDRED,
                )
            1 ->
                holder.action(
                    holder.code,
                    holder.amount,
                    BigDecimal.TEN,
                )
            2 ->
                holder.action(
                    holder.code,
                    holder.amount,
                    BigDecimalConst.TWENTY_FIVE,
                )
            3 ->
                holder.action(
                    holder.code,
                    holder.amount,
                    BigDecimalConst.FIFTY,
                )
            else ->
                holder.action(
                    holder.code,
                    holder.amount,
                    BigDecimalConst.SEVENTY_FIVE,
                )
        }
    }
}

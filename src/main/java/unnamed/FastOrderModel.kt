/*
 * Holds one immutable snapshot of a fast-order form. It has an amount side and a total side, each
 * with its display text, numeric value, asset, balance and error flag, plus the chosen order type
 * and the list of available ones.
 */
package unnamed

import java.math.BigDecimal

data class FastOrderModel(
    val amountFormatted: CharSequence?, val amount: BigDecimal?, val amountAsset: String?,
    val amountBalance: BigDecimal?, val amountError: Boolean, val total: BigDecimal?,
    val totalFormatted: CharSequence?, val totalAsset: String?, val totalBalance: BigDecimal?,
    val totalError: Boolean, val orderType: String?, val orderTypes: List<Any?>,
) {
    /**
     * Labels the output "FastOrder" instead of the class name and prints every field in
     * declaration order, with text fields printed as their contents.
     */
    override fun toString(): String {
        return "FastOrder(" +
                "amountFormatted=$amountFormatted, " +
                "amount=$amount, " +
                "amountAsset=" + amountAsset +
                ", amountBalance=" + amountBalance +
                ", " +
                "amountError=" + amountError +
                ", total=" + total +
                ", " +
                "totalFormatted=" + totalFormatted +
                ", totalAsset=" + totalAsset +
                ", totalBalance=" + totalBalance +
                ", " +
                "totalError=" + totalError +
                ", orderType=" + orderType +
                ", orderTypes=" + orderTypes +
                ")"
    }

}

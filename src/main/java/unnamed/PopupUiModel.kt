/*
 * Carries an exact BigDecimal amount together with its formatted amount and percent as text.
 */
package unnamed

import java.math.BigDecimal

data class PopupUiModel(
    val amount: BigDecimal,
    val amountFormatted: CharSequence,
    val percent: CharSequence,
)

/*
 * Shows an asset name and its signed, coloured amount in a transaction row. The item's type
 * chooses the colour and whether a plus sign is shown.
 */
package unnamed

import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.widget.TextView
import com.zalveria.android.util.extensions.isNegative

class PriceTextBinder(
    val firstColor: Int,
    val secondColor: Int,
    val neutralColor: Int,
) : Function2<TransferItemModel, TransactionAssetItemBinding, Unit> {
    public override fun invoke(item: TransferItemModel, binding: TransactionAssetItemBinding): Unit {
        binding.priceAsset.text = item.asset
        // The sign is read from the raw amount, not from the formatted text, which is added
        // unchanged after any sign.
        val isNegative = item.amount.isNegative()
        with(binding.price) {
            when (item.type) {
                // For example, GET with a non-negative amount formatted as 12.50 shows +12.50 in
                // firstColor. A negative amount shows an en dash in its place.
                TransferType.GET -> {
                    setSigned(this, isNegative, item.amountFormatted)
                    setTextColor(ColorStateList.valueOf(firstColor))
                }
                TransferType.SEND -> {
                    setSigned(this, isNegative, item.amountFormatted)
                    setTextColor(ColorStateList.valueOf(secondColor))
                }
                else -> {
                    // Types other than GET and SEND never get a plus sign. Only negative amounts
                    // are marked, and the colour is always neutralColor.
                    text = if (isNegative) {
                        SpannableStringBuilder().run {
                            append("\u2013")
                            append(item.amountFormatted)
                            SpannedString(this)
                        }
                    } else {
                        item.amountFormatted
                    }
                    setTextColor(ColorStateList.valueOf(neutralColor))
                }
            }
        }
    }
    // prefixes the amount with an en dash when negative, otherwise with a plus sign
    private fun setSigned(
        amountView: TextView,
        isNegative: Boolean,
        otherValue: CharSequence,
    ) {
        // The builder is wrapped in an immutable SpannedString before it is set on the view.
        amountView.text = SpannableStringBuilder().run {
            append(if (isNegative) "\u2013" else "+")
            append(otherValue)
            SpannedString(this)
        }
    }
}

/*
 * Holds the data for one shareable position card. equals and hashCode use the same six properties,
 * so equal items always share a hash code.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.zalveria.android.feature.position.domain.model.Position

class PositionShareItem(
    val position: Position,
    val pnlPercentFormatted: String,
    val currentPriceFormatted: CharSequence,
    val showPnlAmount: Boolean,
    val exchangeIcon: Drawable,
    val qrCode: Bitmap,
    val timeFormatted: String,
    val background: String?
) {
    // The formatted pnl and price texts take no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as PositionShareItem
        if (position != other.position) return false
        if (showPnlAmount != other.showPnlAmount) return false
        // Drawable and Bitmap inherit identity equals, so items match only when they hold the very
        // same icon and QR code objects.
        if (exchangeIcon != other.exchangeIcon) return false
        if (qrCode != other.qrCode) return false
        if (timeFormatted != other.timeFormatted) return false
        if (background != other.background) return false
        return true
    }

    override fun hashCode(): Int {
        var result = position.hashCode()
        // Each property is folded in with the usual multiply-by-31 step, and a null background
        // contributes 0.
        result = 31 * result + showPnlAmount.hashCode()
        result = 31 * result + exchangeIcon.hashCode()
        result = 31 * result + qrCode.hashCode()
        result = 31 * result + timeFormatted.hashCode()
        result = 31 * result + (background?.hashCode() ?: 0)
        return result
    }

    /**
     * The string starts with "Item" rather than the class name and includes the two formatted
     * texts that equality ignores.
     */
    override fun toString(): String =
        "Item(position=$position, pnlPercentFormatted=$pnlPercentFormatted, " +
            "currentPriceFormatted=$currentPriceFormatted, showPnlAmount=$showPnlAmount, " +
            "exchangeIcon=$exchangeIcon, qrCode=$qrCode, timeFormatted=$timeFormatted, " +
            "background=$background)"
}

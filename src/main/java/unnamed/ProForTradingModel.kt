/*
 * Holds nine values: three visibility flags, two progress ints, three nullable URIs and a
 * string-to-string map. It gives them value equality, a matching hash and a string form. The
 * no-argument constructor supplies the initial state, and equals, hashCode and toString each walk
 * the fields in declaration order.
 */
package unnamed

import android.net.Uri

class ProForTradingModel(
    val mainScreenProgressVisible: Boolean,
    val mainScreenProgress: Int,
    val mainScreenUrl: Uri?,
    val orderFormProgressVisible: Boolean,
    val orderFormProgress: Int,
    val orderFormUrl: Uri?,
    val instrumentMenuItemVisible: Boolean,
    val instrumentMenuItemUrl: Uri?,
    val instrumentSearchExchanges: Map<String, String>
) {

    /**
     * In the initial state nothing is visible, both progress values are -1, there are no URIs and
     * the exchange map is empty.
     */
    constructor() : this(
        mainScreenProgressVisible = false,
        mainScreenProgress = -1,
        mainScreenUrl = null,
        orderFormProgressVisible = false,
        orderFormProgress = -1,
        orderFormUrl = null,
        instrumentMenuItemVisible = false,
        instrumentMenuItemUrl = null,
        instrumentSearchExchanges = emptyMap()
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Any other type, including null, is unequal.
        if (other !is ProForTradingModel) return false

        if (mainScreenProgressVisible != other.mainScreenProgressVisible) return false
        if (mainScreenProgress != other.mainScreenProgress) return false
        if (mainScreenUrl != other.mainScreenUrl) return false
        if (orderFormProgressVisible != other.orderFormProgressVisible) return false
        if (orderFormProgress != other.orderFormProgress) return false
        if (orderFormUrl != other.orderFormUrl) return false
        if (instrumentMenuItemVisible != other.instrumentMenuItemVisible) return false
        if (instrumentMenuItemUrl != other.instrumentMenuItemUrl) return false
        if (instrumentSearchExchanges != other.instrumentSearchExchanges) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans use 1231 for true and 1237 for false, the same values
        // java.lang.Boolean.hashCode returns. With the default state the result starts at 1237 and
        // becomes 31 * 1237 + (-1) = 38346 after mainScreenProgress.
        var result = if (mainScreenProgressVisible) 1231 else 1237
        result = 31 * result + mainScreenProgress
        // A null URI contributes 0.
        result = 31 * result + (mainScreenUrl?.hashCode() ?: 0)
        result = 31 * result + if (orderFormProgressVisible) 1231 else 1237
        result = 31 * result + orderFormProgress
        result = 31 * result + (orderFormUrl?.hashCode() ?: 0)
        result = 31 * result + if (instrumentMenuItemVisible) 1231 else 1237
        result = 31 * result + (instrumentMenuItemUrl?.hashCode() ?: 0)
        // A map's hash is the sum of its entries' hashes, so an empty map adds 0 and entry order
        // does not matter.
        result = 31 * result + instrumentSearchExchanges.hashCode()
        return result
    }

    override fun toString(): String {
        // The output looks like ProForTradingModel(mainScreenProgressVisible=false,
        // mainScreenProgress=-1, ...), and null URIs print as null.
        return buildString {
            append("ProForTradingModel(")
            append("mainScreenProgressVisible=")
            append(mainScreenProgressVisible)
            append(", mainScreenProgress=")
            append(mainScreenProgress)
            append(", mainScreenUrl=")
            append(mainScreenUrl)
            append(", orderFormProgressVisible=")
            append(orderFormProgressVisible)
            append(", orderFormProgress=")
            append(orderFormProgress)
            append(", orderFormUrl=")
            append(orderFormUrl)
            append(", instrumentMenuItemVisible=")
            append(instrumentMenuItemVisible)
            append(", instrumentMenuItemUrl=")
            append(instrumentMenuItemUrl)
            append(", instrumentSearchExchanges=")
            append(instrumentSearchExchanges)
            append(")")
        }
    }
}

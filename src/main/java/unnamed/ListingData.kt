/*
 * Holds the paging state for a wallet list; the no-argument constructor starts at page 1, with a
 * total of 0 and no wallets.
 */
package unnamed

data class ListingData(
        var page: Int,
        val totalCount: Int,
        var wallets: List<Wallet>
) {
    constructor() : this(
            page = 1,
            totalCount = 0,
            wallets = emptyList()
    )
}

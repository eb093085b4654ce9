package unnamed

import java.math.BigDecimal

/**
 * One attribute of a wallet transaction as the transfer and transaction screens show it: a label,
 * an exchange, an address, a transaction signature, or an amount of an asset.
 */
sealed class TransactionAttribute(open val group: String?, open val name: String) {

    data class Text(override val group: String?, override val name: String, val value: String) :
        TransactionAttribute(group, name)

    data class Exchange(override val group: String?, override val name: String, val exchangeId: String) :
        TransactionAttribute(group, name)

    data class Address(override val group: String?, override val name: String, val address: String) :
        TransactionAttribute(group, name)

    data class Signature(override val group: String?, override val name: String, val signature: String) :
        TransactionAttribute(group, name)

    data class AssetValue(
        override val group: String?,
        override val name: String,
        val value: BigDecimal,
        val asset: Asset?,
        val assetImage: String?
    ) : TransactionAttribute(group, name)

    data class AssetChange(
        override val group: String?,
        override val name: String,
        val change: BigDecimal,
        val asset: Asset?,
        val assetImage: String?
    ) : TransactionAttribute(group, name)
}

data class Asset(val id: String, val name: String, val contract: String?)

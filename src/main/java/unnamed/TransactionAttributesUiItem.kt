/*
 * Turns the server's transaction attributes into a flat list of rows. toItems groups them, puts a
 * header before each named group and then that group's members. toItem maps each attribute's
 * domain form to the row kind the adapter draws. The rows implement Serializable, which also
 * requires their field types to be serializable; String and BigDecimal are.
 */
package unnamed

import androidx.annotation.ColorRes
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto
import java.io.Serializable
import java.math.BigDecimal

/** A row of a transaction's attributes as TransactionItemAdapter shows it. */
sealed class TransactionAttributesUiItem : Serializable {

    data class GroupItem(val name: String) : TransactionAttributesUiItem()

    data class DefaultItem(val name: String, val value: String) : TransactionAttributesUiItem()

    /**
     * toItem puts the exchange id in both value and exchange.
     */
    data class ExchangeItem(val name: String, val value: String, val exchange: String) : TransactionAttributesUiItem()

    /**
     * suffix is the asset's name, or null when the attribute has no asset.
     */
    data class ValueItem(val name: String, val amount: BigDecimal, val suffix: String?) : TransactionAttributesUiItem()

    /**
     * colorRes may be null, and toItem always passes null.
     */
    data class ChangeItem(
        val name: String,
        val amount: BigDecimal,
        val suffix: String?,
        @ColorRes val colorRes: Int?
    ) : TransactionAttributesUiItem()

    data class SignatureItem(val name: String, val signature: String) : TransactionAttributesUiItem()

    /** An attribute that could not be read. */
    object EmptyItem : TransactionAttributesUiItem()
}

/** The server's transaction attributes as rows: each group under its name, in the order given. */
object SigningItemMapper {

    /**
     * groupBy keeps groups in order of first appearance and keeps members in input order. For
     * example, attributes in groups A, B, A give: header A, both A members, header B, then the B
     * member. Members of the null group get no header but still appear, placed at the first
     * position of a null-group attribute.
     */
    @JvmStatic
    fun toItems(attributes: List<TransactionAttributesDto>): List<TransactionAttributesUiItem> =
        attributes.groupBy { it.group }.flatMap { (group, members) ->
            listOfNotNull(group?.let { TransactionAttributesUiItem.GroupItem(it) }) + members.map(::toItem)
        }

    /**
     * The when covers every subclass of the sealed TransactionAttribute plus null, so a new
     * subclass will not compile until it is mapped here.
     */
    private fun toItem(dto: TransactionAttributesDto): TransactionAttributesUiItem =
        when (val attribute = TransactionAttributesDto.DomainMapper.toDomain(dto)) {
            is TransactionAttribute.Text -> TransactionAttributesUiItem.DefaultItem(attribute.name, attribute.value)
            is TransactionAttribute.Exchange ->
                TransactionAttributesUiItem.ExchangeItem(attribute.name, attribute.exchangeId, attribute.exchangeId)
            is TransactionAttribute.Address -> TransactionAttributesUiItem.DefaultItem(attribute.name, attribute.address)
            is TransactionAttribute.Signature -> TransactionAttributesUiItem.SignatureItem(attribute.name, attribute.signature)
            is TransactionAttribute.AssetValue ->
                TransactionAttributesUiItem.ValueItem(attribute.name, attribute.value, attribute.asset?.name)
            is TransactionAttribute.AssetChange -> TransactionAttributesUiItem.ChangeItem(
                attribute.name,
                attribute.change,
                attribute.asset?.name,
                null
            )
            // When the domain mapper returns null, the attribute still yields a row, so each
            // attribute gives exactly one row.
            null -> TransactionAttributesUiItem.EmptyItem
        }
}

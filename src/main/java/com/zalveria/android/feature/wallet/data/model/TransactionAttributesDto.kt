package com.zalveria.android.feature.wallet.data.model

import java.math.BigDecimal
import unnamed.Asset
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import unnamed.TransactionAttribute

abstract class TransactionAttributesDto(open val group: String?) {

    /**
     * The JSON key label fills value, which becomes the text of a Text attribute.
     */
    @JsonClass(generateAdapter = true)
    data class StringDto(
        @Json(name = "group") override val group: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "label") val value: String?,
    ) : TransactionAttributesDto(group)

    @JsonClass(generateAdapter = true)
    data class ExchangeDto(
        @Json(name = "group") override val group: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "exchangeID") val exchangeId: String?
    ) : TransactionAttributesDto(group)

    @JsonClass(generateAdapter = true)
    data class AddressDto(
        @Json(name = "group") override val group: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "address") val address: String?,
    ) : TransactionAttributesDto(group)

    /**
     * The JSON key transactionID fills signature.
     */
    @JsonClass(generateAdapter = true)
    data class SignatureDto(
        @Json(name = "group") override val group: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "transactionID") val signature: String?
    ) : TransactionAttributesDto(group)

    /**
     * value is a decimal, while asset and assetImage are optional and pass through even when
     * absent.
     */
    @JsonClass(generateAdapter = true)
    data class AssetValueDto(
        @Json(name = "group") override val group: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "value") val value: BigDecimal?,
        @Json(name = "asset") val asset: AssetDto?,
        @Json(name = "assetImage") val assetImage: String?
    ) : TransactionAttributesDto(group)

    /**
     * Same shape as AssetValueDto, except the amount is read from the change key and maps to
     * AssetChange.
     */
    @JsonClass(generateAdapter = true)
    data class AssetChangeDto(
        @Json(name = "group") override val group: String?,
        @Json(name = "name") val name: String?,
        @Json(name = "change") val value: BigDecimal?,
        @Json(name = "asset") val asset: AssetDto?,
        @Json(name = "assetImage") val assetImage: String?
    ) : TransactionAttributesDto(group)

    object DomainMapper {

        // Yields null when the name or the main value of the attribute is missing.
        @JvmStatic
        fun toDomain(dto: TransactionAttributesDto): TransactionAttribute? = when (dto) {
            is StringDto -> {
                // The main value is checked before the name, and either being null drops the
                // attribute, so a label with no name gives null.
                val value = dto.value
                if (value == null) {
                    null
                } else {
                    val attribute = dto.name
                    if (attribute == null) {
                        null
                    } else {
                        TransactionAttribute.Text(dto.group, attribute, value)
                    }
                }
            }

            is ExchangeDto -> {
                // exchangeID supplies the main value here, and without it or a name the entry maps
                // to null.
                val exchangeId = dto.exchangeId
                if (exchangeId == null) {
                    null
                } else {
                    val attribute = dto.name
                    if (attribute == null) {
                        null
                    } else {
                        TransactionAttribute.Exchange(dto.group, attribute, exchangeId)
                    }
                }
            }

            is AddressDto -> {
                // The address and signature branches follow the same rule of checking the main
                // value first and then the name.
                val address = dto.address
                if (address == null) {
                    null
                } else {
                    val attribute = dto.name
                    if (attribute == null) {
                        null
                    } else {
                        TransactionAttribute.Address(dto.group, attribute, address)
                    }
                }
            }

            is SignatureDto -> {
                val signature = dto.signature
                if (signature == null) {
                    null
                } else {
                    val attribute = dto.name
                    if (attribute == null) {
                        null
                    } else {
                        TransactionAttribute.Signature(dto.group, attribute, signature)
                    }
                }
            }

            is AssetValueDto -> {
                val value = dto.value
                if (value == null) {
                    null
                } else {
                    val attribute = dto.name
                    if (attribute == null) {
                        null
                    } else {
                        // Asset needs both id and symbol, while description may be null. An asset
                        // with id and symbol but no description gives Asset(id, symbol, null), and
                        // a missing symbol leaves asset null but still returns the AssetValue.
                        val assetId = dto.asset?.id
                        val assetContract = dto.asset?.description
                        val assetName = dto.asset?.symbol
                        val asset = if (assetId != null && assetName != null) {
                            Asset(assetId, assetName, assetContract)
                        } else {
                            null
                        }
                        TransactionAttribute.AssetValue(dto.group, attribute, value, asset, dto.assetImage)
                    }
                }
            }

            is AssetChangeDto -> {
                val value = dto.value
                if (value == null) {
                    null
                } else {
                    val attribute = dto.name
                    if (attribute == null) {
                        null
                    } else {
                        // Same asset rule as above, with id and symbol required and description
                        // optional.
                        val assetId = dto.asset?.id
                        val assetContract = dto.asset?.description
                        val assetName = dto.asset?.symbol
                        val asset = if (assetId != null && assetName != null) {
                            Asset(assetId, assetName, assetContract)
                        } else {
                            null
                        }
                        TransactionAttribute.AssetChange(dto.group, attribute, value, asset, dto.assetImage)
                    }
                }
            }

            else -> null
        }
    }
}

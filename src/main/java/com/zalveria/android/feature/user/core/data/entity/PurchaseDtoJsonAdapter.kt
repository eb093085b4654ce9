/*
 * Converts PurchaseDto to and from a JSON object whose keys are the short names id, bp, pt, pd and
 * ed. Each key is routed to a Moshi adapter built once from the Moshi instance passed in, and the
 * two date keys share one Date adapter. Reading accepts keys in any order, skips unknown ones, and
 * leaves any absent field null. Writing always emits all five keys in a fixed order.
 */
package com.zalveria.android.feature.user.core.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.util.Date

class PurchaseDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PurchaseDto>() {
    /**
     * The position of each name here is the case number used in fromJson, so reordering this list
     * changes which field a key fills; for example "pd" is index 3 and goes to purchaseDate.
     */
    val options: JsonReader.Options = JsonReader.Options.of("id", "bp", "pt", "pd", "ed")

    val productIdAdapter: JsonAdapter<String> =
        MoshiAdapters.createAdapter(moshi, String::class.java, "productId", "adapter(...)")

    val providerAdapter: JsonAdapter<PurchaseProvider> =
        MoshiAdapters.createAdapter(moshi, PurchaseProvider::class.java, "provider", "adapter(...)")

    val typeAdapter: JsonAdapter<ProductType> =
        MoshiAdapters.createAdapter(moshi, ProductType::class.java, "type", "adapter(...)")

    val purchaseDateAdapter: JsonAdapter<Date> =
        MoshiAdapters.createAdapter(moshi, Date::class.java, "purchaseDate", "adapter(...)")

    override fun toString(): String = JsonAdapterHelper.buildDescription(33, "GeneratedJsonAdapter(PurchaseDto)")

    /**
     * No field is required: a missing key or a JSON null just leaves that field null, and no null
     * check is made before the result is built. A repeated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): PurchaseDto {
        var productId: String? = null
        var provider: PurchaseProvider? = null
        var type: ProductType? = null
        var purchaseDate: Date? = null
        var expirationDate: Date? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> productId = productIdAdapter.fromJson(reader)
                1 -> provider = providerAdapter.fromJson(reader)
                2 -> type = typeAdapter.fromJson(reader)
                3 -> purchaseDate = purchaseDateAdapter.fromJson(reader)
                // expirationDate is read with the same Date adapter as purchaseDate, so both dates
                // share one JSON format.
                4 -> expirationDate = purchaseDateAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return PurchaseDto(
                productId = productId,
                provider = provider,
                type = type,
                purchaseDate = purchaseDate,
                expirationDate = expirationDate,
        )
    }

    override fun toJson(writer: JsonWriter, value: PurchaseDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        productIdAdapter.toJson(writer, value.productId)
        writer.name("bp")
        providerAdapter.toJson(writer, value.provider)
        writer.name("pt")
        typeAdapter.toJson(writer, value.type)
        writer.name("pd")
        purchaseDateAdapter.toJson(writer, value.purchaseDate)
        writer.name("ed")
        purchaseDateAdapter.toJson(writer, value.expirationDate)
        writer.endObject()
    }
}

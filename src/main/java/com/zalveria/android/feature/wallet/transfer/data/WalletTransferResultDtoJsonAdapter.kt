/*
 * Reads and writes WalletTransferResultDto with Moshi by matching the two wire keys against a
 * prebuilt options table and handing each value to a nested adapter obtained from the Moshi
 * instance at construction. fromJson walks one object and keeps the last value seen for each key,
 * and toJson writes both keys in a fixed order.
 */
package com.zalveria.android.feature.wallet.transfer.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.feature.wallet.data.model.TransactionAttributesDto

class WalletTransferResultDtoJsonAdapter(moshi: Moshi) : JsonAdapter<WalletTransferResultDto>() {
    /**
     * The order here sets the indices: selectName returns 0 for transactionID and 1 for
     * attributes, which the when in fromJson relies on.
     */
    private val nameOptions = JsonReader.Options.of("transactionID", "attributes")
    private val transactionIdAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "transactionId")
    private val attributesAdapter = moshi.adapter<List<TransactionAttributesDto>?>(
        Types.newParameterizedType(List::class.java, TransactionAttributesDto::class.java),
        emptySet(), "attributes",
    )

    override fun fromJson(reader: JsonReader): WalletTransferResultDto? {
        reader.beginObject()
        var transactionId: String? = null
        var attributes: List<TransactionAttributesDto>? = null
        while (reader.hasNext()) {
            // An unknown name gives -1, and that branch skips both the name and its value, so
            // extra fields in the response are ignored instead of failing.
            when (reader.selectName(nameOptions)) {
                0 -> transactionId = transactionIdAdapter.fromJson(reader)
                1 -> attributes = attributesAdapter.fromJson(reader)
                -1 -> { reader.skipName(); reader.skipValue() }
            }
        }
        reader.endObject()
        return WalletTransferResultDto(transactionId = transactionId, attributes = attributes)
    }

    override fun toJson(writer: JsonWriter, value: WalletTransferResultDto?) {
        // A null DTO is refused here rather than written as JSON null.
        val v = value
            ?: throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("transactionID"); transactionIdAdapter.toJson(writer, v.transactionId)
        writer.name("attributes"); attributesAdapter.toJson(writer, v.attributes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(WalletTransferResultDto)"
}

/*
 * Reads and writes TransactionListDto as a JSON object with one key, transactions. The value of
 * that key is handed to a list adapter that the Moshi instance resolves for List<TransactionDto>.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

@StabilityInferred(parameters = 0)
class TransactionListDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionListDto>() {
    private val options: JsonReader.Options =
        JsonReader.Options.of("transactions")

    /**
     * The element type is passed through Types.newParameterizedType so Moshi can resolve an
     * adapter for each TransactionDto in the list.
     */
    private val transactionsAdapter: JsonAdapter<List<TransactionDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, TransactionDto::class.java), emptySet(), "transactions")

    override fun toString(): String = "GeneratedJsonAdapter(TransactionListDto)"

    override fun fromJson(reader: JsonReader): TransactionListDto {
        var transactions: List<TransactionDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Only index 0 exists. When transactions is absent the field stays null, and toModel
            // later turns that null into an empty list.
            when (reader.selectName(options)) {
                0 -> transactions = transactionsAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are skipped, name and value together.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TransactionListDto(
            transactions = transactions,
        )
    }

    override fun toJson(writer: JsonWriter, value: TransactionListDto?) {
        // Writing a null list DTO throws; wrap the adapter with nullSafe() to allow it.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("transactions")
        transactionsAdapter.toJson(writer, value.transactions)
        writer.endObject()
    }
}

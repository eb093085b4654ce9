/*
 * Reads and writes TransactionDto as a JSON object with the keys id, title, description, type,
 * timestamp, status and transfers. fromJson walks the object once, storing each recognised value
 * in a local and skipping unknown keys, then builds the DTO. No key is required, so an empty
 * object yields a DTO with every field null. toJson writes all seven keys in that fixed order and
 * passes null fields on to the adapters. The five string fields share one String adapter, and the
 * transfers list goes through a List adapter obtained from the Moshi instance passed in.
 */
package com.zalveria.android.feature.wallet.transaction.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TransactionDtoJsonAdapter(moshi: Moshi) : JsonAdapter<TransactionDto>() {
  /**
   * selectName returns the position of a name in this list, so 0 is id and 6 is transfers,
   * matching the when branches below.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "description",
      "type", "timestamp", "status", "transfers")

  private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val timestampAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType, emptySet(), "timestamp")

  /**
   * Builds the List<TransferDto> type at runtime so Moshi can resolve an adapter for a list of
   * TransferDto.
   */
  private val transfersAdapter: JsonAdapter<List<TransactionDto.TransferDto>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      TransactionDto.TransferDto::class.java), emptySet(), "transfers")

  override fun fromJson(reader: JsonReader): TransactionDto {
    var id: String? = null
    var title: String? = null
    var description: String? = null
    var type: String? = null
    var timestamp: Long? = null
    var status: String? = null
    var transfers: List<TransactionDto.TransferDto>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A repeated key overwrites the earlier value, so the last occurrence wins.
        0 -> id = stringAdapter.fromJson(reader)
        1 -> title = stringAdapter.fromJson(reader)
        2 -> description = stringAdapter.fromJson(reader)
        3 -> type = stringAdapter.fromJson(reader)
        4 -> timestamp = timestampAdapter.fromJson(reader)
        5 -> status = stringAdapter.fromJson(reader)
        6 -> transfers = transfersAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TransactionDto(
        id = id,
        title = title,
        description = description,
        type = type,
        timestamp = timestamp,
        status = status,
        transfers = transfers
    )
  }

  override fun toJson(writer: JsonWriter, value_: TransactionDto?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("description")
    stringAdapter.toJson(writer, value_.description)
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("timestamp")
    timestampAdapter.toJson(writer, value_.timestamp)
    writer.name("status")
    stringAdapter.toJson(writer, value_.status)
    writer.name("transfers")
    transfersAdapter.toJson(writer, value_.transfers)
    writer.endObject()
  }

  override fun toString(): String = buildString(36) {
    append("GeneratedJsonAdapter(").append("TransactionDto").append(')')
  }
}

/*
 * Converts ExchangeDto to and from JSON by matching each short wire key to a typed adapter that
 * Moshi supplies once, at construction. Reading accepts keys in any order and keeps the last value
 * seen for each key. It then builds the DTO from whatever was found. Writing emits all ten keys in
 * a fixed order, including nulls. The options table, the when branches in fromJson and the keys in
 * toJson all follow the same positions, so they must be changed together.
 */
package com.zalveria.android.network.websocket.entity.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.model.enums.ExchangeStatus
import com.zalveria.android.model.enums.ExchangeTag
import com.zalveria.android.model.enums.ExchangeType

class ExchangeDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ExchangeDto>() {

    /**
     * selectName returns the index into this list, so "rank" gives 2 and any key not listed gives
     * -1.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "n",
        "edn",
        "rank",
        "clst",
        "url",
        "rurl",
        "tags",
        "trFeat",
        "type",
        "operationalExchanges"
    )

    /**
     * One String adapter serves id, name, url and referralUrl. The third argument only names a
     * property for Moshi's diagnostics.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    /**
     * javaObjectType requests the boxed Integer so that a JSON null can decode to a null rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "rank"
    )

    private val exchangeStatusAdapter: JsonAdapter<ExchangeStatus?> = moshi.adapter(
        ExchangeStatus::class.java,
        emptySet(),
        "status"
    )

    /**
     * newParameterizedType builds List<ExchangeTag> at runtime, because a class literal cannot
     * carry the element type.
     */
    private val tagListAdapter: JsonAdapter<List<ExchangeTag>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ExchangeTag::class.java),
        emptySet(),
        "tags"
    )

    private val featureListAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, String::class.java),
        emptySet(),
        "features"
    )

    private val exchangeTypeAdapter: JsonAdapter<ExchangeType?> = moshi.adapter(
        ExchangeType::class.java,
        emptySet(),
        "type"
    )

    private val operationalExchangeListAdapter: JsonAdapter<List<ExchangeDto.OperationalExchangeDto>?> = moshi.adapter(
        Types.newParameterizedType(List::class.java, ExchangeDto.OperationalExchangeDto::class.java),
        emptySet(),
        "operationalExchanges"
    )

    /**
     * Every local starts as null, so a key missing from the JSON leaves that property null. A key
     * that repeats overwrites its earlier value.
     */
    override fun fromJson(reader: JsonReader): ExchangeDto? {
        var id: String? = null
        var name: String? = null
        var rank: Int? = null
        var status: ExchangeStatus? = null
        var url: String? = null
        var referralUrl: String? = null
        var tags: List<ExchangeTag>? = null
        var features: List<String>? = null
        var type: ExchangeType? = null
        var operationalExchanges: List<ExchangeDto.OperationalExchangeDto>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> rank = nullableIntAdapter.fromJson(reader)
                3 -> status = exchangeStatusAdapter.fromJson(reader)
                4 -> url = nullableStringAdapter.fromJson(reader)
                5 -> referralUrl = nullableStringAdapter.fromJson(reader)
                6 -> tags = tagListAdapter.fromJson(reader)
                7 -> features = featureListAdapter.fromJson(reader)
                8 -> type = exchangeTypeAdapter.fromJson(reader)
                9 -> operationalExchanges = operationalExchangeListAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace once hasNext reports no more keys. The object must be fully
        // read at this point.
        reader.endObject()
        return ExchangeDto(
            id = id,
            name = name,
            rank = rank,
            status = status,
            url = url,
            referralUrl = referralUrl,
            tags = tags,
            features = features,
            type = type,
            operationalExchanges = operationalExchanges
        )
    }

    /**
     * A null DTO is refused rather than written as JSON null. Callers that need nullable output
     * wrap the adapter with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value: ExchangeDto?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every property is written even when it is null, so the output always contains the same
        // ten keys in this order.
        writer.beginObject()
        writer.name("n")
        nullableStringAdapter.toJson(writer, value.id)
        writer.name("edn")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("rank")
        nullableIntAdapter.toJson(writer, value.rank)
        writer.name("clst")
        exchangeStatusAdapter.toJson(writer, value.status)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value.url)
        writer.name("rurl")
        nullableStringAdapter.toJson(writer, value.referralUrl)
        writer.name("tags")
        tagListAdapter.toJson(writer, value.tags)
        writer.name("trFeat")
        featureListAdapter.toJson(writer, value.features)
        writer.name("type")
        exchangeTypeAdapter.toJson(writer, value.type)
        writer.name("operationalExchanges")
        operationalExchangeListAdapter.toJson(writer, value.operationalExchanges)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(ExchangeDto)"
}

/*
 * Reads and writes ProductBenefitsDto as a JSON object. It covers the three fields of its own and
 * the createdAt, updatedAt, publishedAt and locale fields it inherits, all nullable. fromJson
 * accepts a missing key or JSON null for every field and skips names it does not know. It builds
 * the object from the three constructor fields, then assigns each inherited field only if its key
 * appeared. toJson writes all seven keys in a fixed order and refuses a null value.
 */
package com.zalveria.android.feature.pro.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.UserStatus

class ProductBenefitsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ProductBenefitsDto>() {
    /**
     * selectName returns the index into this list, so 0 to 2 are the constructor fields and 3 to 6
     * are the inherited ones, matching the branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("plan", "description", "benefits",
            "createdAt", "updatedAt", "publishedAt", "locale")

    private val productStatusAdapter: JsonAdapter<UserStatus> =
            moshi.adapter(UserStatus::class.java, emptySet(), "plan")

    /**
     * This one string adapter reads and writes description and all four inherited string fields.
     */
    private val stringAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "description")

    private val listOfBenefitItemDtoAdapter: JsonAdapter<List<ProductBenefitsDto.BenefitItemDto>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            ProductBenefitsDto.BenefitItemDto::class.java), emptySet(), "benefits")

    override fun fromJson(reader: JsonReader): ProductBenefitsDto {
        var plan: UserStatus? = null
        var description: String? = null
        var benefits: List<ProductBenefitsDto.BenefitItemDto>? = null
        var createdAt: String? = null
        var updatedAt: String? = null
        var publishedAt: String? = null
        var locale: String? = null
        // The Set flags tell apart a key that was absent from one that was present with JSON null.
        // In both cases the local stays null, but only a present key is written onto the result.
        var createdAtSet: Boolean = false
        var updatedAtSet: Boolean = false
        var publishedAtSet: Boolean = false
        var localeSet: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null is stored as null here rather than rejected; the same holds for
                // every branch below.
                0 -> plan = productStatusAdapter.fromJson(reader)
                1 -> description = stringAdapter.fromJson(reader)
                2 -> benefits = listOfBenefitItemDtoAdapter.fromJson(reader)
                3 -> {
                    createdAt = stringAdapter.fromJson(reader)
                    createdAtSet = true
                }
                4 -> {
                    updatedAt = stringAdapter.fromJson(reader)
                    updatedAtSet = true
                }
                5 -> {
                    publishedAt = stringAdapter.fromJson(reader)
                    publishedAtSet = true
                }
                6 -> {
                    locale = stringAdapter.fromJson(reader)
                    localeSet = true
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Only the three constructor parameters are passed in here; the inherited fields are set
        // afterwards as properties.
        val result = ProductBenefitsDto(
            plan = plan,
            description = description,
            benefits = benefits
        )
        // For example, {"locale":null} sets localeSet and assigns null. An object with no locale
        // key leaves result.locale at whatever value AttributesDto gives it at construction.
        if (createdAtSet) {
            result.createdAt = createdAt
        }
        if (updatedAtSet) {
            result.updatedAt = updatedAt
        }
        if (publishedAtSet) {
            result.publishedAt = publishedAt
        }
        if (localeSet) {
            result.locale = locale
        }
        return result
    }

    override fun toJson(writer: JsonWriter, value_: ProductBenefitsDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("plan")
        productStatusAdapter.toJson(writer, value_.plan)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.name("benefits")
        listOfBenefitItemDtoAdapter.toJson(writer, value_.benefits)
        writer.name("createdAt")
        stringAdapter.toJson(writer, value_.createdAt)
        writer.name("updatedAt")
        stringAdapter.toJson(writer, value_.updatedAt)
        writer.name("publishedAt")
        stringAdapter.toJson(writer, value_.publishedAt)
        writer.name("locale")
        stringAdapter.toJson(writer, value_.locale)
        writer.endObject()
    }

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ProductBenefitsDto").append(')')
    }
}

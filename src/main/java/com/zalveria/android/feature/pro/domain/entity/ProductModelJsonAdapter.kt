/*
 * Converts ProductModel to and from a JSON object, passing each of the four fields to an adapter
 * looked up from Moshi when this adapter is built. fromJson reads keys in any order, collects the
 * values into nullable locals and constructs the model after endObject, and every field is
 * required. toJson writes id, plan, period and type in that fixed order.
 */
package com.zalveria.android.feature.pro.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.ProductType
import unnamed.BillingPeriod
import unnamed.UserStatus

class ProductModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ProductModel>() {
    /**
     * Indices 0 to 3 of these names are the branch numbers used in fromJson, so the two must
     * change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "plan", "period", "type")

    private val idAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "id")

    private val planAdapter: JsonAdapter<UserStatus> =
        moshi.adapter(UserStatus::class.java, emptySet(), "plan")

    private val periodAdapter: JsonAdapter<BillingPeriod> =
        moshi.adapter(BillingPeriod::class.java, emptySet(), "period")

    private val typeAdapter: JsonAdapter<ProductType> =
        moshi.adapter(ProductType::class.java, emptySet(), "type")

    override fun toString(): String = "GeneratedJsonAdapter(ProductModel)"

    /**
     * A JSON null for any key throws right away through unexpectedNull, while a key that never
     * appears is caught only when the model is constructed. A duplicated key keeps its last value.
     */
    override fun fromJson(reader: JsonReader): ProductModel {
        var id: String? = null
        var plan: UserStatus? = null
        var period: BillingPeriod? = null
        var type: ProductType? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                            reader)
                }
                1 -> {
                    plan = planAdapter.fromJson(reader) ?: throw Util.unexpectedNull("plan", "plan",
                            reader)
                }
                2 -> {
                    period = periodAdapter.fromJson(reader) ?: throw Util.unexpectedNull("period",
                        "period", reader)
                }
                3 -> {
                    type = typeAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                            "type", reader)
                }
                -1 -> {
                    // Skipping both the name and the value of an unrecognised key leaves the
                    // reader positioned on the next entry.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"id":"a","plan":…,"period":…} has no type, so the loop ends normally and this
        // step throws missingProperty for type.
        return ProductModel(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            plan = plan ?: throw Util.missingProperty("plan", "plan", reader),
            period = period ?: throw Util.missingProperty("period", "period", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ProductModel?) {
        // A null model is refused here rather than written as JSON null, and callers that need
        // JSON null must use a nullSafe wrapper.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        idAdapter.toJson(writer, value.id)
        writer.name("plan")
        planAdapter.toJson(writer, value.plan)
        writer.name("period")
        periodAdapter.toJson(writer, value.period)
        writer.name("type")
        typeAdapter.toJson(writer, value.type)
        writer.endObject()
    }
}

/*
 * Converts InAppPurchasesConfigModel to and from a JSON object, using field adapters fetched from
 * the Moshi instance once, when this adapter is built. fromJson accepts keys in any order and
 * reads each value into a nullable local slot through its field adapter. It builds the model only
 * after the whole object has been consumed. toJson writes the five keys in a fixed order through
 * the same adapters. Four fields are required and non-null, and helpUrl is the only optional one.
 */
package com.zalveria.android.feature.pro.domain.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import unnamed.BillingPeriod
import unnamed.UserStatus

class InAppPurchasesConfigModelJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InAppPurchasesConfigModel>() {
    /**
     * The position of each name here is the index that selectName returns, and the when branches
     * in fromJson match on that index, so reordering these names without renumbering the branches
     * would send values to the wrong adapters.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("defaultPlan",
        "defaultPeriod", "products", "showTags", "helpUrl")

    private val defaultPlanAdapter: JsonAdapter<UserStatus> =
        moshi.adapter(UserStatus::class.java, emptySet(), "defaultPlan")

    private val defaultPeriodAdapter: JsonAdapter<BillingPeriod> =
        moshi.adapter(BillingPeriod::class.java, emptySet(), "defaultPeriod")

    private val productsAdapter: JsonAdapter<List<ProductModel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ProductModel::class.java),
            emptySet(), "products")

    private val showTagsAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(), "showTags")

    private val helpUrlAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "helpUrl")

    override fun toString(): String = "GeneratedJsonAdapter(InAppPurchasesConfigModel)"

    /**
     * A key repeated in the input overwrites its earlier value, because each branch just reassigns
     * its slot. A JSON null for a required key fails at once, while a required key that never
     * appears fails only after endObject.
     */
    override fun fromJson(reader: JsonReader): InAppPurchasesConfigModel {
        var defaultPlan: UserStatus? = null
        var defaultPeriod: BillingPeriod? = null
        var products: List<ProductModel>? = null
        var showTags: List<String>? = null
        var helpUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    defaultPlan = defaultPlanAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultPlan", "defaultPlan", reader)
                }
                1 -> {
                    defaultPeriod = defaultPeriodAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("defaultPeriod", "defaultPeriod", reader)
                }
                2 -> {
                    products = productsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("products", "products", reader)
                }
                3 -> {
                    showTags = showTagsAdapter.fromJson(reader) ?:
                            throw Util.unexpectedNull("showTags", "showTags", reader)
                }
                // helpUrl takes the adapter result with no null check, so it stays null when its
                // value is null or when the key never appears.
                4 -> {
                    helpUrl = helpUrlAdapter.fromJson(reader)
                }
                -1 -> {
                    // An unknown key such as "extra" gives -1, and both its name and its value are
                    // skipped so the reader stays aligned for the next hasNext.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"defaultPlan":…,"products":[],"showTags":[]} gets through the loop but throws
        // here, because defaultPeriod is still null.
        return InAppPurchasesConfigModel(
            defaultPlan = defaultPlan ?: throw Util.missingProperty("defaultPlan",
                "defaultPlan", reader),
            defaultPeriod = defaultPeriod ?: throw Util.missingProperty("defaultPeriod",
                "defaultPeriod", reader),
            products = products ?: throw Util.missingProperty("products", "products", reader),
            showTags = showTags ?: throw Util.missingProperty("showTags", "showTags", reader),
            helpUrl = helpUrl)
    }

    override fun toJson(writer: JsonWriter, value: InAppPurchasesConfigModel?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("defaultPlan")
        defaultPlanAdapter.toJson(writer, value.defaultPlan)
        writer.name("defaultPeriod")
        defaultPeriodAdapter.toJson(writer, value.defaultPeriod)
        writer.name("products")
        productsAdapter.toJson(writer, value.products)
        writer.name("showTags")
        showTagsAdapter.toJson(writer, value.showTags)
        // The helpUrl name is always written, and whether a null value is emitted or dropped along
        // with its name depends on the writer's serializeNulls setting.
        writer.name("helpUrl")
        helpUrlAdapter.toJson(writer, value.helpUrl)
        writer.endObject()
    }
}

/*
 * Converts Purchase objects to and from JSON objects with Moshi, handing each field to a type
 * adapter taken from the Moshi instance at construction. fromJson reads keys in any order into
 * local variables, skipping unknown names. It then builds Purchase through a reflected constructor
 * that is cached in constructorRef, passing a bit mask that marks which defaulted fields were
 * read. toJson writes all seven fields in a fixed order.
 */
package com.zalveria.android.domain.user.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.ProductType
import com.zalveria.android.model.enums.PurchaseProvider
import java.lang.reflect.Constructor
import java.util.Date

class PurchaseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Purchase>() {
    /**
     * Each name's index in this list is the case number selectName returns in fromJson, so
     * reordering the list means renumbering the when branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("productId", "provider", "type", "purchaseDate", "expirationDate", "label",
            "expirationFormatted")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "productId")

    private val purchaseProviderAdapter: JsonAdapter<PurchaseProvider> =
        moshi.adapter(PurchaseProvider::class.java, emptySet(), "provider")

    private val nullableProductTypeAdapter: JsonAdapter<ProductType?> =
        moshi.adapter(ProductType::class.java, emptySet(), "type")

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(),
        "purchaseDate")

    /**
     * Shared by label and expirationFormatted, just as nullableDateAdapter serves both date
     * fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "label")

    @Volatile
    private var constructorRef: Constructor<Purchase>? = null

    override fun fromJson(reader: JsonReader): Purchase {
        var productId: String? = null
        var provider: PurchaseProvider? = null
        var type: ProductType? = null
        var purchaseDate: Date? = null
        var expirationDate: Date? = null
        var label: String? = null
        var expirationFormatted: String? = null
        // A cleared bit tells the synthetic constructor that the parameter was read and its default is not used
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // For a name not in options (case -1), both the name and its value are skipped
                    // so the loop continues with the next pair.
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null here fails at once with unexpectedNull, while an absent
                // key fails later with missingProperty.
                0 -> productId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("productId", "productId", reader)
                1 -> provider = purchaseProviderAdapter.fromJson(reader) ?: throw Util.unexpectedNull("provider", "provider", reader)
                2 -> type = nullableProductTypeAdapter.fromJson(reader)
                3 -> purchaseDate = nullableDateAdapter.fromJson(reader)
                4 -> expirationDate = nullableDateAdapter.fromJson(reader)
                5 -> {
                    label = nullableStringAdapter.fromJson(reader)
                    // Clears bit 5, since label is the sixth parameter: -1 becomes 0xffffffdf, and
                    // if expirationFormatted is read too, bit 6 also clears, giving 0xffffff9f. An
                    // explicit null still clears the bit, so null is passed instead of the
                    // default.
                    mask0 = mask0 and 0xffffffdfL.toInt()
                }
                6 -> {
                    expirationFormatted = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xffffffbfL.toInt()
                }
            }
        }
        reader.endObject()
        // The parameter types must match the constructor exactly: the seven properties, then the
        // Int mask, then the marker type.
        val localConstructor = constructorRef ?:
            Purchase::class.java.getDeclaredConstructor(
                String::class.java,
                PurchaseProvider::class.java,
                ProductType::class.java,
                Date::class.java,
                Date::class.java,
                String::class.java,
                String::class.java,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { constructorRef = it }
        // The trailing null fills the marker slot; only bits 5 and 6 of the mask can ever be
        // cleared by this adapter.
        return localConstructor.newInstance(
            productId ?: throw Util.missingProperty("productId", "productId", reader),
            provider ?: throw Util.missingProperty("provider", "provider", reader),
            type,
            purchaseDate,
            expirationDate,
            label,
            expirationFormatted,
            mask0,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value: Purchase?) {
        // Null values are rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("productId")
        stringAdapter.toJson(writer, value.productId)
        writer.name("provider")
        purchaseProviderAdapter.toJson(writer, value.provider)
        writer.name("type")
        nullableProductTypeAdapter.toJson(writer, value.type)
        writer.name("purchaseDate")
        nullableDateAdapter.toJson(writer, value.purchaseDate)
        writer.name("expirationDate")
        nullableDateAdapter.toJson(writer, value.expirationDate)
        writer.name("label")
        nullableStringAdapter.toJson(writer, value.label)
        writer.name("expirationFormatted")
        nullableStringAdapter.toJson(writer, value.expirationFormatted)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
            append("GeneratedJsonAdapter(").append("Purchase").append(')')
    }
}

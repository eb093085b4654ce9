/*
 * Converts AdvertActionDto to and from JSON objects with the nine keys in options, using one
 * adapter for provider and one shared String adapter for the other eight fields. fromJson reads
 * keys in any order into locals and records in a bit mask which of id, title, clickUrl and impUrl
 * appeared. It then builds the object through the primary constructor, or through the reflective
 * default-argument constructor cached in constructorCache when any of those four was missing.
 * toJson writes every field in a fixed order.
 */
package com.zalveria.android.feature.advert.data.dto

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import unnamed.AdProvider

@Suppress("unused", "UnusedBoxWithConstructorParameter")
@StabilityInferred(parameters = 0)
public class AdvertActionDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdvertActionDto>() {
    /**
     * selectName returns a name's index in this list, so this order fixes the case numbers in
     * fromJson and the two must change together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("provider", "id", "action",
            "company", "title", "body", "image", "clickUrl", "impUrl")

    private val providerAdapter: JsonAdapter<AdProvider> = moshi.adapter(AdProvider::class.java,
            emptySet(), "provider")

    /**
     * Shared by all eight string fields, and its type is nullable, so explicit JSON nulls are
     * accepted for them, unlike provider.
     */
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "id")

    /**
     * Filled on the first decode that needs defaults; racing first calls may each look it up, and
     * they find the same constructor.
     */
    @Volatile
    private var constructorCache: Constructor<AdvertActionDto>? = null

    override fun fromJson(reader: JsonReader): AdvertActionDto {
        var provider: AdProvider? = null
        var id: String? = null
        var action: String? = null
        var company: String? = null
        var title: String? = null
        var body: String? = null
        var image: String? = null
        var clickUrl: String? = null
        var impUrl: String? = null
        // Starts with every bit set; a cleared bit marks a parameter that was read, and bits still
        // set tell the default-argument constructor which parameters take their declared defaults.
        var mask: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A present but null provider fails here, and an absent one fails later with
                // missingProperty in either branch, since provider has no mask bit.
                0 -> provider = providerAdapter.fromJson(reader) ?:
                        throw Util.unexpectedNull("provider", "provider", reader)
                1 -> {
                    id = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0002.inv()
                }
                2 -> action = stringAdapter.fromJson(reader)
                3 -> company = stringAdapter.fromJson(reader)
                4 -> {
                    title = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0010.inv()
                }
                5 -> body = stringAdapter.fromJson(reader)
                6 -> image = stringAdapter.fromJson(reader)
                7 -> {
                    clickUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0080.inv()
                }
                8 -> {
                    impUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0x0000_0100.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xFFFF_FE6D is -1 with bits 1, 4, 7 and 8 cleared, so equality means id, title, clickUrl
        // and impUrl all appeared, even as null; if only impUrl is missing the mask is 0xFFFF_FF6D
        // and the reflective path runs.
        if (mask == 0xFFFF_FE6D.toInt()) {
            return AdvertActionDto(
                provider = provider ?:  throw Util.missingProperty("provider", "provider", reader),
                id = id,
                action = action,
                company = company,
                title = title,
                body = body,
                image = image,
                clickUrl = clickUrl,
                impUrl = impUrl
            )
        } else {
            // The trailing Int mask and Util.DEFAULT_CONSTRUCTOR_MARKER match the synthetic
            // constructor Kotlin emits for parameters with defaults.
            val localConstructor: Constructor<AdvertActionDto> = this.constructorCache ?:
            AdvertActionDto::class.java.getDeclaredConstructor(AdProvider::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    String::class.java, String::class.java, String::class.java, String::class.java,
                    Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
                        this.constructorCache = it }
            return localConstructor.newInstance(
                provider ?:  throw Util.missingProperty("provider", "provider", reader),
                id,
                action,
                company,
                title,
                body,
                image,
                clickUrl,
                impUrl,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: AdvertActionDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("provider")
        providerAdapter.toJson(writer, value_.provider)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("action")
        stringAdapter.toJson(writer, value_.action)
        writer.name("company")
        stringAdapter.toJson(writer, value_.company)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.name("image")
        stringAdapter.toJson(writer, value_.image)
        writer.name("clickUrl")
        stringAdapter.toJson(writer, value_.clickUrl)
        writer.name("impUrl")
        stringAdapter.toJson(writer, value_.impUrl)
        writer.endObject()
    }

    /**
     * Capacity 37 is the exact length: 21 for the prefix, 15 for the class name and 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("AdvertActionDto").append(')') }
}

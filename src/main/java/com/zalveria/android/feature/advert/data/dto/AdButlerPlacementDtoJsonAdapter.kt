/*
 * Converts AdButlerPlacementDto to and from JSON objects with Moshi, mapping snake_case keys onto
 * the eleven constructor parameters. fromJson reads keys in any order, keeps each value in a local
 * and clears one bit of a mask for each key it sees. When every key was present it calls the
 * normal constructor. Otherwise it calls Kotlin's defaults constructor, found by reflection and
 * cached, so absent keys take the class's defaults. toJson writes all eleven keys back in a fixed
 * order.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdButlerPlacementDtoJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<AdButlerPlacementDto>() {

    /**
     * Position in this list is the index selectName returns, so it must stay in step with the when
     * branches in fromJson; inserting or reordering a name silently sends values to the wrong
     * field.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "banner_id",
        "redirect_url",
        "image_url",
        "alt_text",
        "tracking_pixel",
        "refresh_url",
        "refresh_time",
        "width",
        "height",
        "target",
        "body",
    )

    /**
     * Same String adapter as stringAdapter but typed non-null, so a JSON null for banner_id is
     * rejected in fromJson instead of being stored.
     */
    private val bannerIdAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "bannerId")

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "redirectUrl")

    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "width")

    override fun toString(): String = "GeneratedJsonAdapter(AdButlerPlacementDto)"

    // Cached constructor that takes the defaults bit mask.
    @Volatile
    private var cachedConstructor: Constructor<AdButlerPlacementDto>? = null

    /**
     * Returns a new instance per object read; a value of the wrong JSON type makes the delegate
     * adapters throw.
     */
    override fun fromJson(reader: JsonReader): AdButlerPlacementDto {
        reader.beginObject()
        // Bit i stands for option i; all bits start set and each key read clears its bit. For
        // example, an object with only banner_id and width leaves mask = 0xffffff7e (bits 0 and 7
        // cleared).
        var mask = -1
        var bannerId: String? = null
        var redirectUrl: String? = null
        var imageUrl: String? = null
        var altText: String? = null
        var trackingPixel: String? = null
        var refreshUrl: String? = null
        var refreshTime: String? = null
        // Placeholders only: if width or height is absent its bit stays set and the defaults
        // constructor ignores this 0 in favour of the declared default.
        var width = 0
        var height = 0
        var target: String? = null
        var body: String? = null

        // A repeated key overwrites the earlier value; its bit is simply cleared again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Keys not in options are dropped with their values, so extra server fields do
                    // not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws, unlike the nullable fields below.
                    bannerId = bannerIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "bannerId", "banner_id", reader,
                    )
                    mask = mask and 0xfffffffe.toInt()
                }
                1 -> {
                    // An explicit JSON null is stored and still clears the bit, so it overrides
                    // any non-null default for this property.
                    redirectUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffd.toInt()
                }
                2 -> {
                    imageUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffffb.toInt()
                }
                3 -> {
                    altText = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    trackingPixel = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    refreshUrl = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    refreshTime = stringAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    width = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "width", "width", reader,
                    )
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    height = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "height", "height", reader,
                    )
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    target = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    body = stringAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
            }
        }
        reader.endObject()
        // 0xfffff800 has exactly bits 0 to 10 cleared, meaning all eleven keys were read; bannerId
        // is then known non-null because its bit is cleared only after a non-null read.
        if (mask == 0xfffff800.toInt()) {
            return AdButlerPlacementDto(
                bannerId = bannerId!!,
                redirectUrl = redirectUrl,
                imageUrl = imageUrl,
                altText = altText,
                trackingPixel = trackingPixel,
                refreshUrl = refreshUrl,
                refreshTime = refreshTime,
                width = width,
                height = height,
                target = target,
                body = body,
            )
        } else {
            // Looked up once and cached; concurrent first calls may each look it up and write the
            // field.
            val localConstructor: Constructor<AdButlerPlacementDto> =
                this.cachedConstructor ?: AdButlerPlacementDto::class.java.getDeclaredConstructor(
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { this.cachedConstructor = it }
            // The mask tells the constructor which arguments to replace with defaults; the
            // trailing null fills the marker parameter.
            return localConstructor.newInstance(
                bannerId,
                redirectUrl,
                imageUrl,
                altText,
                trackingPixel,
                refreshUrl,
                refreshTime,
                width,
                height,
                target,
                body,
                mask,
                null,
            )
        }
    }

    /**
     * Refuses null rather than writing a JSON null; callers needing that must wrap the adapter
     * with nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: AdButlerPlacementDto?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("banner_id")
        bannerIdAdapter.toJson(writer, value_.bannerId)
        writer.name("redirect_url")
        stringAdapter.toJson(writer, value_.redirectUrl)
        writer.name("image_url")
        stringAdapter.toJson(writer, value_.imageUrl)
        writer.name("alt_text")
        stringAdapter.toJson(writer, value_.altText)
        writer.name("tracking_pixel")
        stringAdapter.toJson(writer, value_.trackingPixel)
        writer.name("refresh_url")
        stringAdapter.toJson(writer, value_.refreshUrl)
        writer.name("refresh_time")
        stringAdapter.toJson(writer, value_.refreshTime)
        writer.name("width")
        intAdapter.toJson(writer, value_.width)
        writer.name("height")
        intAdapter.toJson(writer, value_.height)
        writer.name("target")
        stringAdapter.toJson(writer, value_.target)
        writer.name("body")
        stringAdapter.toJson(writer, value_.body)
        writer.endObject()
    }
}

/*
 * Moshi adapter for BsaAdDto, an object with twelve optional string fields. fromJson matches each
 * key against options by index; index n fills resultN and clears bit n of mask0. Unknown keys are
 * skipped. The values and the mask then go to BsaAdDto's default-argument constructor, so any
 * field not read keeps its declared default. toJson writes all twelve keys in the same order as
 * options.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class BsaAdDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BsaAdDto>() {
    /**
     * The position of each name here is the index returned by selectName. That index is also the
     * result variable and the mask bit for the field, so reordering this list means changing all
     * three together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("active", "bannerid",
            "callToAction", "company", "companyTagline", "description", "image", "statimp", "statlink", "title",
            "zoneid", "zonekey")
    /**
     * One nullable String adapter serves all twelve fields, so a JSON null is accepted for any of
     * them and passed on as null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
            "active")

    @Volatile
    private var constructorRef: Constructor<BsaAdDto>? = null

    override fun toString(): String = "GeneratedJsonAdapter(BsaAdDto)"

    override fun fromJson(reader: JsonReader): BsaAdDto {
        var result0: String? = null
        var result1: String? = null
        var result2: String? = null
        var result3: String? = null
        var result4: String? = null
        var result5: String? = null
        var result6: String? = null
        var result7: String? = null
        var result8: String? = null
        var result9: String? = null
        var result10: String? = null
        var result11: String? = null
        // Starts with every bit set, meaning every parameter uses its default until its key is
        // seen.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    result1 = nullableStringAdapter.fromJson(reader)
                    // Clears bit 1, the bannerid bit. Each later case clears the next bit, ending
                    // at bit 11 for zonekey.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    result2 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    result3 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    result4 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    result5 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    result6 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    result7 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    result8 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    result9 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    result10 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    result11 = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Looked up by reflection once and cached. The parameter list is twelve Strings, then the
        // Int mask, then the marker type, and it must match BsaAdDto's default-argument
        // constructor exactly.
        val localConstructor: Constructor<BsaAdDto> = this.constructorRef
            ?: BsaAdDto::class.java.getDeclaredConstructor(String::class.java, String::class.java, String::class.java,
                   String::class.java, String::class.java, String::class.java, String::class.java, String::class.java,
                   String::class.java, String::class.java, String::class.java, String::class.java,
                   Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // Arguments follow the options order, then the mask, then a null marker.
        val instance = localConstructor.newInstance(
            result0,
            result1,
            result2,
            result3,
            result4,
            result5,
            result6,
            result7,
            result8,
            result9,
            result10,
            result11,
            mask0,
            null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value: BsaAdDto?) {
        if (value == null) {
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Null fields still go through the writer. Whether they appear as JSON null or are dropped
        // depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("active")
        nullableStringAdapter.toJson(writer, value.active)
        writer.name("bannerid")
        nullableStringAdapter.toJson(writer, value.bannerid)
        writer.name("callToAction")
        nullableStringAdapter.toJson(writer, value.callToAction)
        writer.name("company")
        nullableStringAdapter.toJson(writer, value.company)
        writer.name("companyTagline")
        nullableStringAdapter.toJson(writer, value.companyTagline)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value.description)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value.image)
        writer.name("statimp")
        nullableStringAdapter.toJson(writer, value.statimp)
        writer.name("statlink")
        nullableStringAdapter.toJson(writer, value.statlink)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("zoneid")
        nullableStringAdapter.toJson(writer, value.zoneid)
        writer.name("zonekey")
        nullableStringAdapter.toJson(writer, value.zonekey)
        writer.endObject()
    }
}

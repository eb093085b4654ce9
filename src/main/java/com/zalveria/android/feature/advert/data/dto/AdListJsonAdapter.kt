/*
 * Moshi adapter that converts AdList to and from a JSON object. fromJson walks the object's keys,
 * decodes "ads" with a list-of-BsaAdDto adapter and skips every other key. It then builds AdList
 * through its default-argument constructor, passing a bitmask that says which parameters were
 * actually read. toJson writes the single "ads" key.
 */
package com.zalveria.android.feature.advert.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class AdListJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AdList>() {
    private val options: JsonReader.Options = JsonReader.Options.of("ads")
    private val nullableListOfBsaAdDtoAdapter: JsonAdapter<List<BsaAdDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, BsaAdDto::class.java), emptySet(), "ads")

    @Volatile
    private var constructorRef: Constructor<AdList>? = null

    override fun toString(): String = "GeneratedJsonAdapter(AdList)"

    override fun fromJson(reader: JsonReader): AdList {
        var result0: List<BsaAdDto>? = null
        // Every bit set means every constructor parameter takes its declared default. Clearing bit
        // 0 marks ads as read. For example, {} leaves the mask at -1, so ads falls back to its
        // default. {"ads":null} clears the bit, so an explicit null is passed.
        var mask0: Int = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    result0 = nullableListOfBsaAdDtoAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The reflective constructor lookup runs once and is cached in the volatile field. If two
        // threads race, each does the lookup, which is harmless.
        val localConstructor: Constructor<AdList> = this.constructorRef
            ?: AdList::class.java.getDeclaredConstructor(List::class.java,
                   Int::class.javaPrimitiveType,
                   Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
        // The arguments are the value, the mask and a null marker, matching the constructor's
        // parameter list.
        val instance = localConstructor.newInstance(
            result0,
            mask0,
            null)
        return instance
    }

    override fun toJson(writer: JsonWriter, value: AdList?) {
        if (value == null) {
            // Null input is refused here; callers wrap the adapter with nullSafe() to get null
            // handling.
            throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("ads")
        nullableListOfBsaAdDtoAdapter.toJson(writer, value.ads)
        writer.endObject()
    }
}

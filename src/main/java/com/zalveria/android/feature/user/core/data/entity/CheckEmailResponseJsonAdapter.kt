/*
 * Reads and writes CheckEmailResponse as a one-key JSON object. While reading, a bitmask records
 * whether "userExists" appeared, so that the data class's default applies only when it did not.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

@StabilityInferred(parameters = 0)
class CheckEmailResponseJsonAdapter(moshi: Moshi) : JsonAdapter<CheckEmailResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("userExists")

    private val userExistsAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "userExists")

    @Volatile
    private var cachedConstructor: Constructor<CheckEmailResponse>? = null

    override fun toString(): String = "GeneratedJsonAdapter(CheckEmailResponse)"

    override fun fromJson(reader: JsonReader): CheckEmailResponse {
        var userExists: Boolean? = null
        // All bits start set, and bit 0 stays set while userExists is missing.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    userExists = userExistsAdapter.fromJson(reader)
                    // Clearing bit 0 gives -2, which marks the value as supplied even when it was
                    // JSON null.
                    mask0 = mask0 and -2
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Key present: the value, null included, goes straight to the constructor.
        if (mask0 == -2) return CheckEmailResponse(userExists = userExists)

        var ctor = cachedConstructor
        if (ctor == null) {
            ctor = CheckEmailResponse::class.java.getDeclaredConstructor(
                Boolean::class.javaObjectType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER
            )
            cachedConstructor = ctor
        }
        // Key missing: mask0 is -1, so the default-argument constructor ignores the null argument
        // and uses false; the final marker argument is null.
        return ctor.newInstance(userExists, mask0, null)
    }

    override fun toJson(writer: JsonWriter, value: CheckEmailResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("userExists")
        userExistsAdapter.toJson(writer, value.userExists)
        writer.endObject()
    }
}

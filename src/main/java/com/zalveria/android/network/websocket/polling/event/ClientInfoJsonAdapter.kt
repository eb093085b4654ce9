/*
 * Converts ClientInfo to and from JSON and tracks which defaulted properties the input supplied,
 * so that Kotlin's defaults fill in the rest. fromJson stores each key's value and clears a bit in
 * mask0 for every defaulted property it reads. language, region, timeZone and deviceId are
 * required and throw when missing or null. When every defaulted key was present, the primary
 * constructor is called directly; otherwise a reflected synthetic constructor receives the mask
 * and applies the defaults. toJson writes all eight keys.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class ClientInfoJsonAdapter(moshi: Moshi) : JsonAdapter<ClientInfo>() {
    private val options: JsonReader.Options = JsonReader.Options.of(
        "bld", "version", "plt", "lang",
        "reg", "timeZone", "dId", "directTrading",
    )

    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "build")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "version")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "directTrading")

    @Volatile
    private var constructorCache: Constructor<ClientInfo>? = null

    override fun fromJson(reader: JsonReader): ClientInfo {
        // build and directTrading start as non-null placeholders. When their keys are absent, the
        // mask tells the constructor to ignore these values, and on the direct path the !! below
        // never sees null.
        var build: Int? = 0
        var version: String? = null
        var platform: String? = null
        var language: String? = null
        var region: String? = null
        var timeZone: String? = null
        var deviceId: String? = null
        var directTrading: Boolean? = false
        // -1 has every bit set. Bit i stands for the i-th constructor parameter, and a set bit
        // asks for that parameter's default.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    build = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("build", "bld", reader)
                    // Clears bit 0, the build parameter, because the input supplied it.
                    mask0 = mask0 and 0b1.inv()
                }

                1 -> {
                    version = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("version", "version", reader)
                    mask0 = mask0 and 0b10.inv()
                }

                2 -> {
                    platform = stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("platform", "plt", reader)
                    mask0 = mask0 and 0b100.inv()
                }

                // No mask bit is cleared for the required properties, since they have no default;
                // their absence is only detected when the object is built.
                3 -> language = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("language", "lang", reader)

                4 -> region = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("region", "reg", reader)

                5 -> timeZone = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("timeZone", "timeZone", reader)

                6 -> deviceId = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("deviceId", "dId", reader)

                7 -> {
                    directTrading = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "directTrading",
                            "directTrading",
                            reader,
                        )
                    // directTrading is the eighth parameter, so it owns bit 7; bits 3 to 6 belong
                    // to the required properties and stay set.
                    mask0 = mask0 and 0b10000000.inv()
                }
            }
        }
        reader.endObject()

        // 0b10000111.inv() is the mask with bits 0, 1, 2 and 7 cleared, meaning every defaulted
        // key was read. If only bld was missing, mask0 is 0b10000110.inv(), this test fails, and
        // the synthetic constructor uses 7060301 for build.
        return if (mask0 == 0b10000111.inv()) {
            ClientInfo(
                build = build!!,
                version = version as String,
                platform = platform as String,
                language = language ?: throw Util.missingProperty("language", "lang", reader),
                region = region ?: throw Util.missingProperty("region", "reg", reader),
                timeZone = timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
                deviceId = deviceId ?: throw Util.missingProperty("deviceId", "dId", reader),
                directTrading = directTrading!!,
            )
        } else {
            val localConstructor = constructorCache ?: run {
                // Kotlin's synthetic default constructor takes the eight property types, then an
                // Int mask and a DefaultConstructorMarker.
                val newConstructor = ClientInfo::class.java.getDeclaredConstructor(
                    Int::class.javaPrimitiveType,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    Boolean::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                constructorCache = newConstructor
                newConstructor
            }

            // The required properties are still checked here because the mask can only substitute
            // defaults for the four defaulted ones; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                build,
                version,
                platform,
                language ?: throw Util.missingProperty("language", "lang", reader),
                region ?: throw Util.missingProperty("region", "reg", reader),
                timeZone ?: throw Util.missingProperty("timeZone", "timeZone", reader),
                deviceId ?: throw Util.missingProperty("deviceId", "dId", reader),
                directTrading,
                mask0, // Маска параметров со значениями по умолчанию
                null   // DefaultConstructorMarker
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ClientInfo?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("bld")
        intAdapter.toJson(writer, value.build)
        writer.name("version")
        stringAdapter.toJson(writer, value.version)
        writer.name("plt")
        stringAdapter.toJson(writer, value.platform)
        writer.name("lang")
        stringAdapter.toJson(writer, value.language)
        writer.name("reg")
        stringAdapter.toJson(writer, value.region)
        writer.name("timeZone")
        stringAdapter.toJson(writer, value.timeZone)
        writer.name("dId")
        stringAdapter.toJson(writer, value.deviceId)
        writer.name("directTrading")
        booleanAdapter.toJson(writer, value.directTrading)
        writer.endObject()
    }

    override fun toString(): String = buildString(32) {
        append("GeneratedJsonAdapter(").append("ClientInfo").append(')')
    }
}

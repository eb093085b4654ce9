/*
 * Moshi adapter that reads a BigDecimal from the token's text via nextString, keeping full
 * precision instead of going through double, and passes null through.
 */
package com.zalveria.android.util.moshi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import java.math.BigDecimal

object BigDecimalJsonAdapter : JsonAdapter<BigDecimal?>() {

    override fun fromJson(reader: JsonReader): BigDecimal? {
        return if (reader.peek() == JsonReader.Token.NULL) {
            reader.nextNull<BigDecimal>()
        } else {
            // A non-numeric string makes the BigDecimal constructor throw NumberFormatException.
            BigDecimal(reader.nextString())
        }
    }

    override fun toJson(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }

}

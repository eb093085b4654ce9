/*
 * Converts TotpCodeResponse to and from a JSON object with the optional keys code and message,
 * both handled by one nullable String adapter. Reading accepts missing, null or unknown keys, so
 * an empty object gives a response with both fields null. Writing names both keys in a fixed
 * order.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class TotpCodeResponseJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TotpCodeResponse>() {
	
	/**
	 * Index 0 is code and index 1 is message in the when below.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("code", "message")
	
	private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
		moshi.adapter(kotlin.String::class.java, emptySet(), "code")
	
	override fun fromJson(reader: JsonReader): TotpCodeResponse {
		var code: kotlin.String? = null
		var message: kotlin.String? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> code = this.nullableStringAdapter.fromJson(reader)
				1 -> message = this.nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Any other key is consumed with its value and ignored.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return TotpCodeResponse(code, message)
	}
	
	override fun toJson(writer: JsonWriter, value_: TotpCodeResponse?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("code")
		this.nullableStringAdapter.toJson(writer, value_.code)
		writer.name("message")
		this.nullableStringAdapter.toJson(writer, value_.message)
		writer.endObject()
	}
	
	override fun toString(): kotlin.String = buildString(38) {
		append("GeneratedJsonAdapter(")
		append("TotpCodeResponse")
		append(')')
	}
}

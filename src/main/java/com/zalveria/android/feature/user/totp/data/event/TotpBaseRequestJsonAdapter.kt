/*
 * Reads and writes TotpBaseRequest<T> as a JSON object with the keys token and data, where the
 * property idToken maps to the key token. The one type argument given at construction picks the
 * Moshi adapter used for the data payload, so a single class serves any payload type. token is
 * required, while data may be absent or null.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

internal class TotpBaseRequestJsonAdapter<T>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<TotpBaseRequest<T>>() {
	
	/**
	 * Construction fails unless exactly one Type is given, because types[0] below supplies the
	 * adapter for T.
	 */
	init {
		require(types.size == 1) {
			"TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
		}
	}
	
	private val options: JsonReader.Options =
		JsonReader.Options.of("token", "data")
	
	private val stringAdapter: JsonAdapter<kotlin.String> =
		moshi.adapter(kotlin.String::class.java, emptySet(), "idToken")
	private val nullableTAdapter: JsonAdapter<T?> =
		moshi.adapter(types[0], emptySet(), "data")
	
	override fun fromJson(reader: JsonReader): TotpBaseRequest<T> {
		var idToken: kotlin.String? = null
		var data: T? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 ->
					idToken =
						this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"idToken",
							"token",
							reader
						)
				
				// A data key that is missing or null leaves data null without an error.
				1 -> data = this.nullableTAdapter.fromJson(reader)
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Error messages name both the property idToken and the JSON key token.
		return TotpBaseRequest(
			idToken ?: throw Util.missingProperty("idToken", "token", reader),
			data
		)
	}
	
	override fun toJson(writer: JsonWriter, value_: TotpBaseRequest<T>?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("token")
		this.stringAdapter.toJson(writer, value_.idToken)
		writer.name("data")
		this.nullableTAdapter.toJson(writer, value_.data)
		writer.endObject()
	}
	
	override fun toString(): kotlin.String = buildString(37) {
		append("GeneratedJsonAdapter(")
		append("TotpBaseRequest")
		append(')')
	}
}

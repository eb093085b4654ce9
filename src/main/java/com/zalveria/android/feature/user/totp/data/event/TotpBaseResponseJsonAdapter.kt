/*
 * Parses and writes TotpBaseResponse<T> as a JSON object with the keys data, code and message, all
 * optional. The payload adapter comes from the one Type passed in, while code and message share a
 * single nullable String adapter. No key is required when reading, so an empty object yields all
 * three fields as null.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

internal class TotpBaseResponseJsonAdapter<T>(
	moshi: Moshi,
	types: Array<Type>
) : JsonAdapter<TotpBaseResponse<T>>() {
	
	/**
	 * Exactly one Type is required, because only types[0] is read.
	 */
	init {
		require(types.size == 1) {
			"TypeVariable mismatch: Expecting 1 type for generic type variables [T], but received ${types.size}"
		}
	}
	
	/**
	 * The indexes 0, 1 and 2 from selectName map to data, code and message, in that order.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("data", "code", "message")
	
	private val nullableTAdapter: JsonAdapter<T?> =
		moshi.adapter(types[0], emptySet(), "data")
	private val nullableStringAdapter: JsonAdapter<kotlin.String?> =
		moshi.adapter(kotlin.String::class.java, emptySet(), "code")
	
	override fun fromJson(reader: JsonReader): TotpBaseResponse<T> {
		var data: T? = null
		var code: kotlin.String? = null
		var message: kotlin.String? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 -> data = this.nullableTAdapter.fromJson(reader)
				1 -> code = this.nullableStringAdapter.fromJson(reader)
				2 -> message = this.nullableStringAdapter.fromJson(reader)
				-1 -> {
					// Unrecognised keys are skipped together with their values.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		return TotpBaseResponse(data, code, message)
	}
	
	override fun toJson(writer: JsonWriter, value_: TotpBaseResponse<T>?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// Null fields are passed to the adapters as null, and whether the key then appears follows
		// the writer's serializeNulls setting.
		writer.beginObject()
		writer.name("data")
		this.nullableTAdapter.toJson(writer, value_.data)
		writer.name("code")
		this.nullableStringAdapter.toJson(writer, value_.code)
		writer.name("message")
		this.nullableStringAdapter.toJson(writer, value_.message)
		writer.endObject()
	}
	
	override fun toString(): kotlin.String = buildString(38) {
		append("GeneratedJsonAdapter(")
		append("TotpBaseResponse")
		append(')')
	}
}

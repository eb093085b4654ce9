/*
 * Converts TotpAuthRequest to and from a JSON object with the keys deviceID and totpCode. fromJson
 * walks the object once and matches each key against the options table. It reads each value with
 * the String or Int adapter taken from the Moshi instance at construction, and builds the object
 * only after endObject. toJson writes both keys in a fixed order.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TotpAuthRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TotpAuthRequest>() {
	
	/**
	 * The order of the keys here fixes the indexes 0 and 1 that selectName returns in fromJson.
	 */
	private val options: JsonReader.Options =
		JsonReader.Options.of("deviceID", "totpCode")
	
	private val stringAdapter: JsonAdapter<kotlin.String> =
		moshi.adapter(kotlin.String::class.java, emptySet(), "deviceID")
	private val intAdapter: JsonAdapter<kotlin.Int> =
		moshi.adapter(Int::class.java, emptySet(), "totpCode")
	
	override fun fromJson(reader: JsonReader): TotpAuthRequest {
		var deviceID: kotlin.String? = null
		var totpCode: Int? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 ->
					deviceID =
						this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"deviceID",
							"deviceID",
							reader
						)
				
				1 ->
					totpCode =
						this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"totpCode",
							"totpCode",
							reader
						)
				
				-1 -> {
					// An unknown key is dropped together with its whole value, so extra fields do
					// not make parsing fail.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// A key that is absent from the input leaves its local null, and the throw happens here; a
		// value that was read as null already threw inside the loop.
		return TotpAuthRequest(
			deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader), totpCode ?: throw Util.missingProperty(
				"totpCode",
				"totpCode",
				reader
			)
		)
	}
	
	override fun toJson(writer: JsonWriter, value_: TotpAuthRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("deviceID")
		this.stringAdapter.toJson(writer, value_.deviceID)
		writer.name("totpCode")
		this.intAdapter.toJson(writer, value_.totpCode)
		writer.endObject()
	}
	
	override fun toString(): kotlin.String = buildString(37) {
		append("GeneratedJsonAdapter(")
		append("TotpAuthRequest")
		append(')')
	}
}

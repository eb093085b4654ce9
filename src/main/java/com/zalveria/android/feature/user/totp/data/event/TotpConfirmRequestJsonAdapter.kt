/*
 * Converts TotpConfirmRequest to and from a JSON object with the required keys setupToken and
 * totpCode. fromJson reads the keys in any order. It sends setupToken through a String adapter and
 * totpCode through an Int adapter from the Moshi instance, and builds the object only after
 * endObject. toJson writes setupToken and then totpCode.
 */
package com.zalveria.android.feature.user.totp.data.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class TotpConfirmRequestJsonAdapter(
	moshi: Moshi
) : JsonAdapter<TotpConfirmRequest>() {
	
	private val options: JsonReader.Options =
		JsonReader.Options.of("setupToken", "totpCode")
	
	private val stringAdapter: JsonAdapter<kotlin.String> =
		moshi.adapter(kotlin.String::class.java, emptySet(), "setupToken")
	private val intAdapter: JsonAdapter<kotlin.Int> =
		moshi.adapter(Int::class.java, emptySet(), "totpCode")
	
	override fun fromJson(reader: JsonReader): TotpConfirmRequest {
		var setupToken: kotlin.String? = null
		var totpCode: Int? = null
		
		reader.beginObject()
		while (reader.hasNext()) {
			when (reader.selectName(this.options)) {
				0 ->
					setupToken =
						this.stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"setupToken",
							"setupToken",
							reader
						)
				
				// If a key repeats, the later value overwrites the earlier one.
				1 ->
					totpCode =
						this.intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"totpCode",
							"totpCode",
							reader
						)
				
				-1 -> {
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// For input such as {"setupToken":"x"}, the loop ends with totpCode still null, so
		// missingProperty throws for totpCode.
		return TotpConfirmRequest(
			setupToken ?: throw Util.missingProperty("setupToken", "setupToken", reader),
			totpCode ?: throw Util.missingProperty("totpCode", "totpCode", reader)
		)
	}
	
	/**
	 * A null value throws instead of writing JSON null; wrapping the adapter with nullSafe handles
	 * null instead.
	 */
	override fun toJson(writer: JsonWriter, value_: TotpConfirmRequest?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("setupToken")
		this.stringAdapter.toJson(writer, value_.setupToken)
		writer.name("totpCode")
		this.intAdapter.toJson(writer, value_.totpCode)
		writer.endObject()
	}
	
	override fun toString(): kotlin.String = buildString(40) {
		append("GeneratedJsonAdapter(")
		append("TotpConfirmRequest")
		append(')')
	}
}

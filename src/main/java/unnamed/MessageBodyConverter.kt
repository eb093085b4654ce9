package unnamed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import java.io.IOException

import kotlin.NoWhenBranchMatchedException

/** Converts text and byte messages to and from objects with a Moshi [JsonAdapter]. */
class MessageBodyConverter(private val jsonAdapter: JsonAdapter<Any>) : MessageAdapter {
	@Throws(IOException::class)
	override fun deserialize(message: ByteStringBase): Any {
		val json: String
		when (message) {
			is TextMessage -> json = message.value
			is BytesMessage -> {
				val jsonBytes = message.value
				// The whole byte array is wrapped so the BOM check can inspect its first three
				// bytes.
				val bom = FieldMetadata.ofBytes(0, jsonBytes.size, jsonBytes)
				// A leading UTF-8 byte order mark is skipped before decoding.
				json = if (bom.startsWith(utf8Bom)) bom.substring(utf8Bom.bytes.size).utf8()
				else bom.utf8()
			}
			else -> throw NoWhenBranchMatchedException()
		}
		// A JSON null literal makes fromJson return null, which the non-null assertion turns into
		// a NullPointerException.
		return jsonAdapter.fromJson(json)!!
	}

	override fun serialize(data: Any?): ByteStringBase = TextMessage(jsonAdapter.toJson(data))

	companion object {
		init {
			// Builds a Moshi instance once when the companion is initialised; the result is
			// discarded.
			Moshi.Builder().build()
		}

		private val utf8Bom = FieldMetadata.decodeHex("EFBBBF")
	}
}

/*
 * Converts a SourceItem to and from a JSON object whose single key selects the subtype: "result"
 * for SourceItemSimple and "error" for ActionResultError. Both directions work only with kotlinx
 * JSON encoders and decoders and throw the SDK's encoding or decoding error otherwise. The inner
 * value is handled by the chosen subtype's own serializer.
 */
package unnamed

import com.coinbase.android.nativesdk.CoinbaseWalletSDKError
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonEncoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.jsonObject

object RpcResponseSerializer : KSerializer<SourceItem> {

	/**
	 * Describes the shape as a class named "ReturnValue" with optional-looking result and error
	 * elements, one of which appears per object.
	 */
	override val descriptor: SerialDescriptor = buildClassSerialDescriptor("ReturnValue") {
		element("result", SourceItemSimple.serializer().descriptor)
		element("error", ActionResultError.serializer().descriptor)
	}

	override fun deserialize(decoder: Decoder): SourceItem {
		val jsonDecoder = decoder as? JsonDecoder ?: throw CoinbaseWalletSDKError.DecodingFailed
		val json = jsonDecoder.json
		val map = jsonDecoder.decodeJsonElement().jsonObject

		// Only the first key is inspected: {"result":{...}} decodes as SourceItemSimple, while an
		// empty object gives null here and throws DecodingFailed.
		return when (map.keys.firstOrNull()) {
			"result" -> json.decodeFromJsonElement<SourceItemSimple>(map.getValue("result"))
			"error" -> json.decodeFromJsonElement<ActionResultError>(map.getValue("error"))
			else -> throw CoinbaseWalletSDKError.DecodingFailed
		}
	}

	override fun serialize(encoder: Encoder, value: SourceItem) {
		val jsonEncoder = encoder as? JsonEncoder ?: throw CoinbaseWalletSDKError.EncodingFailed
		val json = jsonEncoder.json

		val map: MutableMap<String, JsonElement> = mutableMapOf()
		// Any other SourceItem subtype adds no key, so an empty JSON object is written.
		when (value) {
			is SourceItemSimple -> map["result"] = json.encodeToJsonElement<SourceItemSimple>(value)
			is ActionResultError -> map["error"] = json.encodeToJsonElement<ActionResultError>(value)
		}
		jsonEncoder.encodeJsonElement(JsonObject(map))
	}
}

/*
 * Converts GetPositionsResponse to and from a JSON object whose keys are "responseId", "code",
 * "message" and "pos", the last holding the positions list. The string and list adapters are taken
 * from the given Moshi once, when this adapter is built, and both directions share them. Reading
 * accepts the keys in any order and ignores unrecognised ones, while writing emits them in a fixed
 * order.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.zalveria.android.network.websocket.entity.dto.PositionDto

/**
 * ADAPTER GENERATED FROM [GetPositionsResponse] ANNOTATED WITH [com.squareup.moshi.JsonClass].
 */
class GetPositionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<GetPositionsResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("responseId",
            "code",
            "message",
            "pos")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "responseId")

      /**
       * The trailing "positions" argument only labels errors raised while Moshi looks up this
       * adapter; the wire key stays "pos".
       */
      private val nullableListOfPositionDtoAdapter: JsonAdapter<List<PositionDto>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PositionDto::class.java),
      emptySet(), "positions")

    override fun fromJson(reader: JsonReader): GetPositionsResponse {
        var _responseId: String? = null
        var _code: String? = null
        var _message: String? = null
          var _positions: List<PositionDto>? = null
        // Fails unless the next token starts an object, so a bare JSON null is rejected here
        // rather than mapped to a null result.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> _responseId = nullableStringAdapter.fromJson(reader)
                1 -> _code = nullableStringAdapter.fromJson(reader)
                2 -> _message = nullableStringAdapter.fromJson(reader)
                  3 -> _positions = nullableListOfPositionDtoAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return GetPositionsResponse(
            responseId = _responseId,
            code = _code,
            message = _message,
              positions = _positions
        )
    }

    override fun toJson(writer: JsonWriter, value: GetPositionsResponse?) {
        if (value == null) {
            throw NullPointerException(
                    "value was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.name("code")
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("message")
        nullableStringAdapter.toJson(writer, value.message)
        writer.name("pos")
          nullableListOfPositionDtoAdapter.toJson(writer, value.positions)
        writer.endObject()
    }

    override fun toString(): String = buildString(41) {
            append("GeneratedJsonAdapter(").append("GetPositionsResponse").append(')') }
}

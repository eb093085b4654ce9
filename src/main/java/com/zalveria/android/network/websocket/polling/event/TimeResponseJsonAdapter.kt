/*
 * Converts TimeResponse to and from a JSON object with "responseId" and "time" keys. fromJson
 * matches each key by its index in the options table and decodes it with a String? or Long?
 * adapter. Both values go to the constructor. Unknown keys are skipped, and a missing key leaves
 * its field null.
 */
package com.zalveria.android.network.websocket.polling.event

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TimeResponseJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TimeResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("responseId", "time")

  private val responseIdAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "responseId")

  /**
   * Long::class.javaObjectType asks for the boxed java.lang.Long, so a JSON null decodes to null
   * instead of failing as a primitive long would.
   */
  private val timeAdapter: JsonAdapter<Long?> = moshi.adapter<Long?>(Long::class.javaObjectType,
      emptySet(), "time")

  /**
   * Capacity 34 is the exact length: 21 for "GeneratedJsonAdapter(", 12 for "TimeResponse" and 1
   * for ")".
   */
  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("TimeResponse").append(')') }

  public override fun fromJson(reader: JsonReader): TimeResponse {
    var responseId: String? = null
    var time: Long? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> responseId = responseIdAdapter.fromJson(reader)
        1 -> time = timeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return TimeResponse(
        responseId = responseId,
        time = time
    )
  }

  public override fun toJson(writer: JsonWriter, value_: TimeResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("responseId")
    responseIdAdapter.toJson(writer, value_.responseId)
    writer.name("time")
    timeAdapter.toJson(writer, value_.time)
    writer.endObject()
  }
}

/*
 * Converts between RelayDTO.Unsubscribe.Result.Acknowledgement and a JSON object with keys "id",
 * "jsonrpc" and "result", handing each value to its own Moshi adapter. fromJson reads the keys in
 * any order, skips unknown names and rejects explicit nulls. A bit mask notes whether "jsonrpc"
 * came in: if it did, the plain constructor is used, and if not, a cached reflective defaults
 * constructor fills in jsonrpc. toJson writes id, jsonrpc and result in that order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Unsubscribe_Result_AcknowledgementJsonAdapter(moshi: Moshi) :
  JsonAdapter<RelayDTO.Unsubscribe.Result.Acknowledgement>() {
  /**
   * Indices 0, 1 and 2 returned by selectName follow this order, so it must match the when
   * branches below.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("id",
      "jsonrpc", "result")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
    emptySet(), "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(),
      "jsonrpc")

  private val resultAdapter: JsonAdapter<Boolean> = moshi.adapter(
    Boolean::class.java,
      emptySet(), "result")

  /**
   * Filled on the first parse without jsonrpc and reused afterwards. Two threads racing here only
   * repeat the same lookup.
   */
  @Volatile
  private var constructorRef: Constructor<RelayDTO.Unsubscribe.Result.Acknowledgement>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.Unsubscribe.Result.Acknowledgement)"

  override fun fromJson(reader: JsonReader): RelayDTO.Unsubscribe.Result.Acknowledgement {
    var id: Long? = null
    var jsonrpc: String? = null
    var result: Boolean? = null
    // Bit 1 stands for jsonrpc here, because jsonrpc is the second constructor parameter, after
    // id.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.nameOptions)) {
        0 ->  {
          id = this.idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        1 ->  {
          jsonrpc = this.jsonrpcAdapter.fromJson(reader)
          if (jsonrpc == null) {
            throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
          }
          // -1 with bit 1 cleared is 0xfffffffd, which is -3, the value tested after the loop.
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 ->  {
          result = this.resultAdapter.fromJson(reader)
          if (result == null) {
            throw Util.unexpectedNull("result", "result", reader)
          }
        }
        -1 ->  {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The mask matches only when jsonrpc was read and non-null, so the cast is sound. A missing id
    // or result still throws missingProperty.
    if (mask0 == 0xfffffffd.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return RelayDTO.Unsubscribe.Result.Acknowledgement(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        jsonrpc = jsonrpc as String,
        result = result ?: throw Util.missingProperty("result", "result", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor:
          Constructor<RelayDTO.Unsubscribe.Result.Acknowledgement>? = this.constructorRef
      if (localConstructor == null) {
        // The types must match the defaults constructor exactly: primitive long and boolean for id
        // and result, then the int mask and the marker.
        localConstructor = RelayDTO.Unsubscribe.Result.Acknowledgement::class.java.getDeclaredConstructor(
          Long::class.javaPrimitiveType, String::class.java, Boolean::class.javaPrimitiveType,
            Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // When jsonrpc is absent, the mask stays -1 with bit 1 set. The constructor then replaces
      // the null jsonrpc with its default. The marker argument is always null.
      return localConstructor.newInstance(
        id ?: throw Util.missingProperty("id", "id", reader),
        jsonrpc,
        result ?: throw Util.missingProperty("result", "result", reader),
        mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RelayDTO.Unsubscribe.Result.Acknowledgement?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.name("jsonrpc")
    this.jsonrpcAdapter.toJson(writer, value_.jsonrpc)
    writer.name("result")
    this.resultAdapter.toJson(writer, value_.result)
    writer.endObject()
  }
}

/*
 * Converts between RelayDTO.Unsubscribe.Result.JsonRpcError and a JSON object with keys "jsonrpc",
 * "error" and "id", each value going through its own Moshi adapter. fromJson collects the keys in
 * any order, throws on explicit nulls and on a missing error or id. jsonrpc may be absent, and a
 * bit mask routes that case to the Kotlin defaults constructor, found once by reflection. toJson
 * emits the keys as jsonrpc, error, id.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Unsubscribe_Result_JsonRpcErrorJsonAdapter(moshi: Moshi) :
  JsonAdapter<RelayDTO.Unsubscribe.Result.JsonRpcError>() {
  /**
   * The when branches in fromJson rely on this order, since selectName yields 0, 1 or 2 by
   * position and -1 for anything else.
   */
  private val nameOptions: JsonReader.Options = JsonReader.Options.of("jsonrpc",
      "error", "id")

  private val jsonrpcAdapter: JsonAdapter<String> = moshi.adapter(
    String::class.java, emptySet(),
      "jsonrpc")

  private val errorAdapter: JsonAdapter<RelayDTO.Error> = moshi.adapter(
    RelayDTO.Error::class.java,
      emptySet(), "error")

  private val idAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
    emptySet(), "id")

  /**
   * Cached after the first reflective lookup. A duplicate lookup under concurrent first use yields
   * the same constructor.
   */
  @Volatile
  private var constructorRef: Constructor<RelayDTO.Unsubscribe.Result.JsonRpcError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.Unsubscribe.Result.JsonRpcError)"

  override fun fromJson(reader: JsonReader): RelayDTO.Unsubscribe.Result.JsonRpcError {
    var jsonrpc: String? = null
    var error: RelayDTO.Error? = null
    var id: Long? = null
    // Starts as all ones. Bit 0 maps to jsonrpc, the first constructor parameter, and a set bit
    // asks for its default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.nameOptions)) {
        0 -> {
          jsonrpc = this.jsonrpcAdapter.fromJson(reader)
          if (jsonrpc == null) {
            throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
          }
          // For example, -1 becomes 0xfffffffe. Reading the key again replaces the string but
          // leaves the mask the same.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          error = this.errorAdapter.fromJson(reader)
          if (error == null) {
            throw Util.unexpectedNull("error", "error", reader)
          }
        }
        2 -> {
          id = this.idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
          }
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The plain constructor is used only when jsonrpc was present, which is also what makes the
    // cast safe.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return RelayDTO.Unsubscribe.Result.JsonRpcError(jsonrpc as String,
        error ?: throw Util.missingProperty("error", "error", reader),
        id ?: throw Util.missingProperty("id", "id", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<RelayDTO.Unsubscribe.Result.JsonRpcError>? =
          this.constructorRef
      if (localConstructor == null) {
        // Matches the defaults constructor by exact types: String, RelayDTO.Error, primitive long,
        // the int mask and the marker class.
        localConstructor = RelayDTO.Unsubscribe.Result.JsonRpcError::class.java.getDeclaredConstructor(
          String::class.java,
            RelayDTO.Error::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // The mask keeps bit 0 set here, so the null jsonrpc is replaced by the default. error and
      // id must still be present, or missingProperty is thrown.
      return localConstructor.newInstance(jsonrpc,
        error ?: throw Util.missingProperty("error", "error", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        mask0, null)
    }
  }

  /**
   * Passing null throws a NullPointerException. Otherwise all three keys are always written,
   * jsonrpc included even when it holds its default.
   */
  override fun toJson(writer: JsonWriter, value_: RelayDTO.Unsubscribe.Result.JsonRpcError?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("jsonrpc")
    this.jsonrpcAdapter.toJson(writer, value_.jsonrpc)
    writer.name("error")
    this.errorAdapter.toJson(writer, value_.error)
    writer.name("id")
    this.idAdapter.toJson(writer, value_.id)
    writer.endObject()
  }
}

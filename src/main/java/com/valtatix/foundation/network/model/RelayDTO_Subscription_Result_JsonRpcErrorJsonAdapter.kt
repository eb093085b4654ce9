/*
 * Converts between RelayDTO.Subscription.Result.JsonRpcError and a JSON object with keys
 * "jsonrpc", "error" and "id", handing each value to its own Moshi adapter. fromJson accepts the
 * keys in any order and collects them in nullable locals. A bit mask records whether "jsonrpc" was
 * seen, and that decides whether the plain constructor or the Kotlin defaults constructor builds
 * the result. toJson writes all three keys back in a fixed order.
 */
package com.valtatix.foundation.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class RelayDTO_Subscription_Result_JsonRpcErrorJsonAdapter(moshi: Moshi) :
  JsonAdapter<RelayDTO.Subscription.Result.JsonRpcError>() {
  /**
   * selectName returns the index into this list, so the order here must match branches 0, 1 and 2
   * in fromJson.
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
   * Looked up once by reflection on the first parse that lacks jsonrpc, then reused.
   */
  @Volatile
  private var constructorRef: Constructor<RelayDTO.Subscription.Result.JsonRpcError>? = null

  override fun toString(): String = "GeneratedJsonAdapter(RelayDTO.Subscription.Result.JsonRpcError)"

  override fun fromJson(reader: JsonReader): RelayDTO.Subscription.Result.JsonRpcError {
    var jsonrpc: String? = null
    var error: RelayDTO.Error? = null
    var id: Long? = null
    // All bits start set, meaning "use the default". Bit 0 stands for jsonrpc, the first
    // constructor parameter.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.nameOptions)) {
        0 ->  {
          jsonrpc = this.jsonrpcAdapter.fromJson(reader)
          if (jsonrpc == null) {
            throw Util.unexpectedNull("jsonrpc", "jsonrpc", reader)
          }
          // Clears bit 0, turning -1 into 0xfffffffe. A repeated key leaves the mask unchanged and
          // only replaces the string.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 ->  {
          error = this.errorAdapter.fromJson(reader)
          if (error == null) {
            throw Util.unexpectedNull("error", "error", reader)
          }
        }
        2 ->  {
          id = this.idAdapter.fromJson(reader)
          if (id == null) {
            throw Util.unexpectedNull("id", "id", reader)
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
    // This test is true only when jsonrpc was read, so the cast below cannot fail. error and id
    // have no default and throw missingProperty when absent.
    if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly.
      return RelayDTO.Subscription.Result.JsonRpcError(jsonrpc as String,
        error ?: throw Util.missingProperty("error", "error", reader),
        id ?: throw Util.missingProperty("id", "id", reader))
    } else {
      // Reflectively invoke the synthetic defaults constructor.
      @Suppress("UNCHECKED_CAST")
      var localConstructor: Constructor<RelayDTO.Subscription.Result.JsonRpcError>? = this.constructorRef
      if (localConstructor == null) {
        // The parameter types must match the defaults constructor exactly: the fields, with id as
        // primitive long, then the int mask and the marker.
        localConstructor = RelayDTO.Subscription.Result.JsonRpcError::class.java.getDeclaredConstructor(
          String::class.java,
            RelayDTO.Error::class.java, Long::class.javaPrimitiveType, Int::class.javaPrimitiveType,
            Util.DEFAULT_CONSTRUCTOR_MARKER)
        this.constructorRef = localConstructor
      }
      // With mask -1, bit 0 is still set, so the constructor ignores the null jsonrpc passed here
      // and uses its default value. The trailing null fills the marker parameter.
      return localConstructor.newInstance(jsonrpc,
        error ?: throw Util.missingProperty("error", "error", reader),
        id ?: throw Util.missingProperty("id", "id", reader),
        mask0, null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: RelayDTO.Subscription.Result.JsonRpcError?) {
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

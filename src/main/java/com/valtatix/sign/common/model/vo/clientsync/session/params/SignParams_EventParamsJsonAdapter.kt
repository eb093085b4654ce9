/*
 * Converts SignParams.EventParams to and from a JSON object with two required fields, "event" and
 * "chainId". On reading, each key is matched against a prebuilt options table, its value goes to
 * that field's Moshi adapter, and any other key is skipped. On writing, both fields are emitted in
 * a fixed order through the same adapters. The adapters are resolved once in the constructor from
 * the supplied Moshi instance and are reused for every call.
 */
package com.valtatix.sign.common.model.vo.clientsync.session.params

import com.valtatix.sign.common.model.vo.clientsync.session.payload.SessionEventVO
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignParams_EventParamsJsonAdapter(
    moshi: Moshi
): JsonAdapter<SignParams.EventParams>() {
    /**
     * The when branches in fromJson depend on this order: selectName returns 0 for "event" and 1
     * for "chainId", so reordering the strings would swap the fields.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("event", "chainId")

                                                      /**
                                                       * This adapter is resolved with no qualifier
                                                       * annotations, so whatever adapter the Moshi
                                                       * instance holds for SessionEventVO decides the
                                                       * nested object's shape.
                                                       */
                                                      private val eventAdapter: JsonAdapter<SessionEventVO> =
                                                      moshi.adapter<SessionEventVO>(SessionEventVO::class.java, emptySet(), "event")

                                                      private val chainIdAdapter: JsonAdapter<String> =
                                                      moshi.adapter<String>(String::class.java, emptySet(), "chainId")

                                                      /**
                                                       * Keys may arrive in any order, and a repeated key
                                                       * overwrites its earlier value. A JSON null for
                                                       * either field throws unexpectedNull at once. An
                                                       * absent field throws missingProperty only after the
                                                       * whole object has been consumed.
                                                       */
                                                      override fun fromJson(reader: JsonReader): SignParams.EventParams {
                                                          var event: SessionEventVO? = null
                                                          var chainId: String? = null
                                                          reader.beginObject()
                                                          while (reader.hasNext()) {
                                                              when (reader.selectName(nameOptions)) {
                                                                  0 -> event = eventAdapter.fromJson(reader) ?: throw Util.unexpectedNull("event", "event", reader)
                                                                  1 -> chainId = chainIdAdapter.fromJson(reader) ?: throw Util.unexpectedNull("chainId", "chainId", reader)
                                                                  -1 -> {
                                                                      // Unknown name, skip it.
                                                                      reader.skipName()
                                                                      reader.skipValue()
                                                                  }
                                                              }
                                                          }
                                                          reader.endObject()
                                                          // Example: {"chainId":"x","extra":1} stores chainId,
                                                          // skips "extra", and then fails here because event
                                                          // is still null.
                                                          return SignParams.EventParams(
                                                              event = event ?: throw Util.missingProperty("event", "event", reader),
                                                              chainId = chainId ?: throw Util.missingProperty("chainId", "chainId", reader)
                                                          )
                                                      }

                                                      /**
                                                       * Output order is always event then chainId,
                                                       * whatever order the fields were read in.
                                                       */
                                                      override fun toJson(writer: JsonWriter, value_: SignParams.EventParams?) {
                                                          if (value_ == null) {
                                                              throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                                          }
                                                          writer.beginObject()
                                                          writer.name("event")
                                                          eventAdapter.toJson(writer, value_.event)
                                                          writer.name("chainId")
                                                          chainIdAdapter.toJson(writer, value_.chainId)
                                                          writer.endObject()
                                                      }

                                                      /**
                                                       * The capacity of 44 is the exact length of the
                                                       * result: 21 characters for "GeneratedJsonAdapter(",
                                                       * 22 for the type name and 1 for ')'.
                                                       */
                                                      override fun toString(): String = buildString(44) {
                                                          append("GeneratedJsonAdapter(").append("SignParams.EventParams").append(')')
                                                      }
}

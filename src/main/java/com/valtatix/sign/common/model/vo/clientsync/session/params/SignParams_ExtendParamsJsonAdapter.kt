/*
 * Converts SignParams.ExtendParams to and from a JSON object holding one required numeric field,
 * "expiry". fromJson walks the object's keys, reads "expiry" through a Moshi Long adapter, skips
 * every other key and then builds the value. toJson writes the object back with only that key. The
 * Long adapter is looked up once at construction and shared by both directions.
 */
package com.valtatix.sign.common.model.vo.clientsync.session.params

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

internal class SignParams_ExtendParamsJsonAdapter(
    moshi: Moshi
): JsonAdapter<SignParams.ExtendParams>() {
    /**
     * selectName returns 0 for "expiry" and -1 for any other key, and these are the two cases
     * fromJson handles.
     */
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("expiry")
                                                  /**
                                                   * The adapter is looked up with Long's primitive
                                                   * class, which Long always has, so the !! cannot
                                                   * fail.
                                                   */
                                                  private val expiryAdapter: JsonAdapter<Long> =
                                                      moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "expiry")

                                                      /**
                                                       * Example: {"expiry":300,"x":[1]} sets expiry to
                                                       * 300, skips "x" together with its whole array, and
                                                       * returns ExtendParams(expiry=300). An empty object
                                                       * {} instead throws missingProperty.
                                                       */
                                                      override fun fromJson(reader: JsonReader): SignParams.ExtendParams {
                                                          var expiry: Long? = null
                                                          reader.beginObject()
                                                          while (reader.hasNext()) {
                                                              when (reader.selectName(nameOptions)) {
                                                                  0 -> expiry = expiryAdapter.fromJson(reader) ?: throw Util.unexpectedNull("expiry", "expiry", reader)
                                                                  -1 -> {
                                                                      // Unknown name, skip it.
                                                                      reader.skipName()
                                                                      reader.skipValue()
                                                                  }
                                                              }
                                                          }
                                                          // The closing brace is consumed before validation,
                                                          // so a missing expiry is reported only once the
                                                          // whole object has been read.
                                                          reader.endObject()
                                                          return SignParams.ExtendParams(
                                                              expiry = expiry ?: throw Util.missingProperty("expiry", "expiry", reader)
                                                          )
                                                      }

                                                      /**
                                                       * Writes {"expiry":<number>}. A null value throws
                                                       * NullPointerException instead of producing JSON
                                                       * null.
                                                       */
                                                      override fun toJson(writer: JsonWriter, value_: SignParams.ExtendParams?) {
                                                          if (value_ == null) {
                                                              throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                                                          }
                                                          writer.beginObject()
                                                          writer.name("expiry")
                                                          expiryAdapter.toJson(writer, value_.expiry)
                                                          writer.endObject()
                                                      }

                                                      /**
                                                       * 45 is the exact result length: 21 characters for
                                                       * "GeneratedJsonAdapter(", 23 for the type name and
                                                       * 1 for ')'.
                                                       */
                                                      override fun toString(): String = buildString(45) {
                                                          append("GeneratedJsonAdapter(").append("SignParams.ExtendParams").append(')')
                                                      }
}

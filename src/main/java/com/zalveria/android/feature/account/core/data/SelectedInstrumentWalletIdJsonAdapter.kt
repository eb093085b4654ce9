/*
 * Reads and writes SelectedInstrumentWalletId as a JSON object with "ids" and "selected". Both
 * keys are required and neither has a default, so no bitmask or reflective constructor is needed.
 * A key that holds JSON null throws unexpectedNull as soon as it is read, and an absent key throws
 * missingProperty after the object ends. Keys may come in any order, and unknown ones are skipped.
 * toJson writes ids, then selected.
 */
package com.zalveria.android.feature.account.core.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class SelectedInstrumentWalletIdJsonAdapter(
        moshi: Moshi
        ) : JsonAdapter<SelectedInstrumentWalletId>() {
            /**
             * selectName returns 0 for "ids", 1 for "selected" and -1 for anything else.
             */
            private val options: JsonReader.Options = JsonReader.Options.of("ids", "selected")

            private val idsAdapter: JsonAdapter<Set<String>> = moshi.adapter(Types.newParameterizedType(Set::class.java, String::class.java), emptySet(), "ids")
            private val selectedAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "selected")

            override fun fromJson(reader: JsonReader): SelectedInstrumentWalletId {
                var ids: Set<String>? = null
                var selected: String? = null
                reader.run {
                    beginObject()
                    while (hasNext()) {
                        when (selectName(options)) {
                            -1 -> {
                                skipName()
                                skipValue()
                            }
                            0 -> {
                                ids = idsAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("ids", "ids", reader)
                            }
                            1 -> {
                                selected = selectedAdapter.fromJson(reader) ?:
                                    throw Util.unexpectedNull("selected", "selected", reader)
                            }
                        }
                    }
                    endObject()
                    // Arguments are evaluated in source order, so when both keys are missing the
                    // error names "ids".
                    return SelectedInstrumentWalletId(
                        ids = ids ?:
                        throw Util.missingProperty("ids", "ids", reader),
                        selected = selected ?:
                        throw Util.missingProperty("selected", "selected", reader)
                        )
                }
            }

            override fun toJson(writer: JsonWriter, value_: SelectedInstrumentWalletId?) {
                if (value_ == null) {
                    // A null value throws, so nullable values must go through nullSafe().
                    throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
                }
                writer.beginObject()
                writer.name("ids")
                idsAdapter.toJson(writer, value_.ids)
                writer.name("selected")
                selectedAdapter.toJson(writer, value_.selected)
                writer.endObject()
            }

            /**
             * The capacity equals the output length: 21 characters, plus 26 for the class name,
             * plus 1, which gives 48.
             */
            override fun toString(): String = buildString(48) {

                append("GeneratedJsonAdapter(").append("SelectedInstrumentWalletId").append(')') }
            }

/*
 * Converts a balance channel to and from a JSON object with one key, credentialID, whose value is
 * read and written as a UUID through a delegate adapter. Reading walks the object's names, keeps
 * the value for credentialID, and skips any other name together with its value. Reading fails if
 * credentialID is absent or null. Writing needs a non-null value and emits that single key.
 */
package com.zalveria.android.feature.account.core.data.model

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.UUID
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters

@StabilityInferred(parameters = 0)
class BalanceChannelDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<BalanceChannelDto>() {
    private val nameOptions: JsonReader.Options = JsonReader.Options.of("credentialID")

    private val xidAdapter: JsonAdapter<UUID> = MoshiAdapters.classAdapter(
        moshi,
        UUID::class.java,
        "xid",
        "adapter(...)"
    )

    override fun fromJson(reader: JsonReader): BalanceChannelDto {
        var xid: UUID? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(nameOptions)) {
                // A JSON null here fails at once with an error naming both xid and credentialID;
                // if the key appears twice, the later value wins.
                0 -> xid = xidAdapter.fromJson(reader) ?: throw Util.unexpectedNull("xid", "credentialID", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // If credentialID never appeared, xid is still null here and construction fails with a
        // missing-property error.
        return BalanceChannelDto(
            xid = xid ?: throw Util.missingProperty("xid", "credentialID", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: BalanceChannelDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("credentialID")
        xidAdapter.toJson(writer, value_.xid)
        writer.endObject()
    }

    override fun toString(): String = JsonAdapterHelper.sizedString(39, "GeneratedJsonAdapter(BalanceChannelDto)")
}

/*
 * Converts AuthUpdateResponse to and from a JSON object whose keys are short codes: "st" for
 * status, "ps" and "ip" for two purchase lists, "ls" for limits, plus "featureStatuses". Reading
 * walks the object key by key and hands each value to a nested adapter that Moshi supplies in the
 * constructor. The response is built only once the object ends. Writing emits all five keys in a
 * fixed order through the same nested adapters.
 */
package com.zalveria.android.feature.user.core.data.entity

import androidx.compose.runtime.internal.StabilityInferred
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import unnamed.FeatureFlag
import unnamed.UserStatus

@StabilityInferred(parameters = 0)
class AuthUpdateResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthUpdateResponse>() {

    /**
     * fromJson's branch numbers are indexes into this list, so reordering the names means
     * renumbering those branches.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("st", "ps", "ip", "ls", "featureStatuses")

    private val statusAdapter: JsonAdapter<List<UserStatus>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, UserStatus::class.java), emptySet(), "status")

    /**
     * Serves both purchase lists, keys "ps" and "ip", since they share one element type.
     */
    private val purchasesAdapter: JsonAdapter<List<PurchaseDto>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, PurchaseDto::class.java), emptySet(), "purchases")

    private val limitsAdapter: JsonAdapter<LimitsDto?> =
        moshi.adapter(LimitsDto::class.java, emptySet(), "limits")

    private val featuresAdapter: JsonAdapter<Map<FeatureFlag, String>?> =
        moshi.adapter(
            Types.newParameterizedType(Map::class.java, FeatureFlag::class.java, String::class.java),
            emptySet(),
            "features"
        )

    override fun toString(): String = "GeneratedJsonAdapter(AuthUpdateResponse)"

    /**
     * Every field is nullable, so an absent key leaves its value null rather than failing, and a
     * repeated key keeps the last value read.
     */
    override fun fromJson(reader: JsonReader): AuthUpdateResponse {
        var status: List<UserStatus>? = null
        var purchases: List<PurchaseDto>? = null
        var invalidPurchases: List<PurchaseDto>? = null
        var limits: LimitsDto? = null
        var features: Map<FeatureFlag, String>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> status = statusAdapter.fromJson(reader)
                1 -> purchases = purchasesAdapter.fromJson(reader)
                2 -> invalidPurchases = purchasesAdapter.fromJson(reader)
                3 -> limits = limitsAdapter.fromJson(reader)
                4 -> features = featuresAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 without consuming an unknown key, so the name and then
                    // its value must both be skipped to reach the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return AuthUpdateResponse(status, purchases, invalidPurchases, limits, features)
    }

    override fun toJson(writer: JsonWriter, value: AuthUpdateResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("st")
        statusAdapter.toJson(writer, value.status)
        writer.name("ps")
        purchasesAdapter.toJson(writer, value.purchases)
        writer.name("ip")
        purchasesAdapter.toJson(writer, value.invalidPurchases)
        writer.name("ls")
        limitsAdapter.toJson(writer, value.limits)
        writer.name("featureStatuses")
        featuresAdapter.toJson(writer, value.features)
        writer.endObject()
    }
}

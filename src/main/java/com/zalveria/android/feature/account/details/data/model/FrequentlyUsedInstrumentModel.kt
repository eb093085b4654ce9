/*
 * Holds an instrument and a usage count that defaults to 0 when omitted; hashCode uses only the
 * id, matching equals.
 */
package com.zalveria.android.feature.account.details.data.model

import com.squareup.moshi.JsonClass
import com.zalveria.android.model.entities.InstrumentId

@JsonClass(generateAdapter = true)
class FrequentlyUsedInstrumentModel(
    val id: InstrumentId,
    val count: Int = 0,
) {

    // Equality is by instrument only; the usage count is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, so an instance of a subclass is never equal to this one.
        if (javaClass != other?.javaClass) return false
        other as FrequentlyUsedInstrumentModel
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()
}

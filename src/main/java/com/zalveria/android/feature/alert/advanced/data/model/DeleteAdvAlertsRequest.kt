/*
 * Describes a request to delete alerts, carrying a token and a Data payload, and registers it with
 * AbstractResponseEvent under the tag deleteAlertsReq.
 */
package com.zalveria.android.feature.alert.advanced.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import com.zalveria.android.model.enums.AlertStatus
import unnamed.AbstractResponseEvent
import java.util.UUID

@JsonClass(generateAdapter = true)
data class DeleteAdvAlertsRequest(
    @Json(name = "token") val token: String,
    @Json(name = "data") val data: Data
) : AbstractResponseEvent("deleteAlertsReq") {

    @JsonClass(generateAdapter = true)
    class Data(
        val alerts: List<UUID>?,
        val status: AlertStatus?
    ) {
        /**
         * Data is not a data class, so equality is written by hand: two instances match when their
         * alert lists and statuses are equal, and null matches null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (alerts != other.alerts) return false
            return status == other.status
        }

        /**
         * Null fields count as 0, so an instance with both fields null hashes to 31 * 0 + 0 = 0.
         */
        override fun hashCode(): Int {
            var result = alerts?.hashCode() ?: 0
            result = 31 * result + (status?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "Data(alerts=$alerts, status=$status)"
        }
    }
}

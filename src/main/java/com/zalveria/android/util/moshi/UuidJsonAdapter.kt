/*
 * Maps UUIDs to and from their canonical string form; a malformed string makes UUID.fromString
 * throw IllegalArgumentException instead of returning null.
 */
package com.zalveria.android.util.moshi

import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.UUID

object UuidJsonAdapter {

    @FromJson
    fun fromJson(json: String): UUID {
        return UUID.fromString(json)
    }

    @ToJson
    fun toJson(uuid: UUID): String {
        return uuid.toString()
    }

}

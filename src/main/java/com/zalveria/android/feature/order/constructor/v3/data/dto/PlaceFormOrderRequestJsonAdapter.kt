/*
 * Converts PlaceFormOrderRequest to and from JSON. xid, data and token are required, and each
 * fails on an explicit null or on absence, the same way as in the DTO adapter. data is read and
 * written by a separate adapter for PlaceFormOrderDto. responseId is not a constructor parameter:
 * it is read separately, assigned afterwards on the built request, and written last by toJson.
 */
package com.zalveria.android.feature.order.constructor.v3.data.dto

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import unnamed.JsonAdapterHelper
import unnamed.MoshiAdapters
import java.util.UUID

class PlaceFormOrderRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PlaceFormOrderRequest>() {
    /**
     * Index 3, "responseId", has no counterpart among the constructor parameters and is the only
     * key allowed to be null.
     */
    private val options = JsonReader.Options.of("xid", "data", "token", "responseId")
    private val uuidAdapter = MoshiAdapters.classAdapter<UUID?>(moshi, UUID::class.java, "xid", "adapter(...)")
    private val placeFormOrderDtoAdapter = MoshiAdapters.classAdapter<PlaceFormOrderDto?>(moshi, PlaceFormOrderDto::class.java, "data", "adapter(...)")
    private val stringAdapter = MoshiAdapters.classAdapter<String?>(moshi, String::class.java, "token", "adapter(...)")
    private val nullableStringAdapter = MoshiAdapters.classAdapter<String?>(moshi, String::class.java, "responseId", "adapter(...)")
    override fun fromJson(reader: JsonReader): PlaceFormOrderRequest {
        reader.beginObject()
        var xidValue: UUID? = null
        var dataValue: PlaceFormOrderDto? = null
        var tokenValue: String? = null
        var responseIdValue: String? = null
        // This flag separates a missing responseId from an explicit null. {"responseId": null}
        // sets it and assigns null, while leaving the key out keeps whatever value the request
        // held after construction.
        var isResponseIdSet = false
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    xidValue = uuidAdapter.fromJson(reader)
                    if (xidValue != null) continue
                    throw Util.unexpectedNull("xid", "xid", reader)}
                1 -> {
                    dataValue = placeFormOrderDtoAdapter.fromJson(reader)
                    if (dataValue != null) continue
                    throw Util.unexpectedNull("data_", "data", reader)}
                2 -> {
                    tokenValue = stringAdapter.fromJson(reader)
                    if (tokenValue != null) continue
                    throw Util.unexpectedNull("token", "token", reader)}
                3 -> {
                    responseIdValue = nullableStringAdapter.fromJson(reader)
                    isResponseIdSet = true}
                -1 -> { reader.skipName()
                    reader.skipValue() }
            }
        }
        reader.endObject()
        // Absence can only be known after endObject. Of xid, data and token, the first one missing
        // in that order is the one reported.
        if (xidValue == null) throw Util.missingProperty("xid", "xid", reader)
        if (dataValue == null) throw Util.missingProperty("data_", "data", reader)
        if (tokenValue == null) throw Util.missingProperty("token", "token", reader)
        // responseId is only overwritten when the JSON contained it
        return PlaceFormOrderRequest(xidValue, dataValue, tokenValue).apply { if (isResponseIdSet) responseId = responseIdValue }
    }
    /**
     * responseId is written through the nullable adapter, so a null there is allowed, unlike a
     * null request, which is refused with the nullSafe hint.
     */
    override fun toJson(writer: JsonWriter, value: PlaceFormOrderRequest?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("xid")
        uuidAdapter.toJson(writer, value.xid)
        writer.name("data")
        placeFormOrderDtoAdapter.toJson(writer, value.data)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("responseId")
        nullableStringAdapter.toJson(writer, value.responseId)
        writer.endObject()
    }
    /**
     * 43 is the length of the returned label.
     */
    override fun toString(): String {
        return JsonAdapterHelper.stringWithCapacity(43, "GeneratedJsonAdapter(PlaceFormOrderRequest)")
    }
}

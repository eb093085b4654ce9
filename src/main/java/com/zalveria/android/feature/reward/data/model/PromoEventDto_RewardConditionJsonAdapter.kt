/*
 * Maps a PromoEventDto.RewardCondition to and from a JSON object of ten optional keys, one of
 * which holds a nested ActionLink object. Reading matches each key by its index in options and
 * hands the value to a per-type adapter, so the nested link is parsed by whatever ActionLink
 * adapter Moshi supplies. Missing keys stay null and unknown ones are skipped. Writing emits all
 * ten keys in the same order. All five delegates are fetched from Moshi when this adapter is
 * built, so construction fails if any lookup fails.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.zalveria.android.feature.reward.data.model.PromoEventDto.ActionLink
import com.zalveria.android.feature.reward.data.model.PromoEventDto.RewardCondition

import java.math.BigDecimal

import unnamed.RewardConditionStatus

public class PromoEventDto_RewardConditionJsonAdapter(moshi: Moshi) :
        JsonAdapter<RewardCondition>() {
    /**
     * fromJson's when matches these positions 0 to 9, for example "progressPercent" is 7, so the
     * list and the branches must change together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "humanReadableId",
            "actionLink",
            "description",
            "title",
            "userStatus",
            "userStatusComment",
            "progressPercent",
            "progressText",
            "isRepeatable",
        )

    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * The nested adapter consumes the whole actionLink object, braces included, before the loop
     * reads the next key.
     */
    private val actionLinkAdapter: JsonAdapter<ActionLink?> =
        moshi.adapter(
            ActionLink::class.java,
            emptySet(),
            "actionLink",
        )

    private val userStatusAdapter: JsonAdapter<RewardConditionStatus?> =
        moshi.adapter(
            RewardConditionStatus::class.java,
            emptySet(),
            "userStatus",
        )

    /**
     * No BigDecimal adapter is declared here; the one used is whatever this Moshi instance
     * resolves at construction.
     */
    private val progressPercentAdapter: JsonAdapter<BigDecimal?> =
        moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "progressPercent",
        )

    /**
     * The boxed Boolean lets a JSON null for isRepeatable read as null.
     */
    private val isRepeatableAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "isRepeatable",
        )

    override fun fromJson(reader: JsonReader): RewardCondition {
        var id: String? = null
        var idHumanReadable: String? = null
        var actionLink: ActionLink? = null
        var description: String? = null
        var title: String? = null
        var userStatus: RewardConditionStatus? = null
        var userStatusComment: String? = null
        var progressPercent: BigDecimal? = null
        var progressText: String? = null
        var isRepeatable: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                // The key "humanReadableId" fills the local idHumanReadable, which is passed on as
                // humanReadableId.
                1 -> idHumanReadable = stringAdapter.fromJson(reader)
                2 -> actionLink = actionLinkAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> title = stringAdapter.fromJson(reader)
                5 -> userStatus = userStatusAdapter.fromJson(reader)
                6 -> userStatusComment = stringAdapter.fromJson(reader)
                7 -> progressPercent = progressPercentAdapter.fromJson(reader)
                8 -> progressText = stringAdapter.fromJson(reader)
                9 -> isRepeatable = isRepeatableAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name was consumed above; this drops its value so the loop
                    // resumes at the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return RewardCondition(
            id = id,
            humanReadableId = idHumanReadable,
            actionLink = actionLink,
            description = description,
            title = title,
            userStatus = userStatus,
            userStatusComment = userStatusComment,
            progressPercent = progressPercent,
            progressText = progressText,
            isRepeatable = isRepeatable,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: RewardCondition?,
    ): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, 
            value_.id)
        writer.name("humanReadableId")
        stringAdapter.toJson(writer, 
            value_.humanReadableId)
        writer.name("actionLink")
        actionLinkAdapter.toJson(writer, 
            value_.actionLink)
        writer.name("description")
        stringAdapter.toJson(writer, 
            value_.description)
        writer.name("title")
        stringAdapter.toJson(writer, 
            value_.title)
        writer.name("userStatus")
        userStatusAdapter.toJson(writer, 
            value_.userStatus)
        writer.name("userStatusComment")
        stringAdapter.toJson(writer, 
            value_.userStatusComment)
        writer.name("progressPercent")
        progressPercentAdapter.toJson(writer, 
            value_.progressPercent)
        writer.name("progressText")
        stringAdapter.toJson(writer, 
            value_.progressText)
        writer.name("isRepeatable")
        isRepeatableAdapter.toJson(writer, 
            value_.isRepeatable)
        writer.endObject()
    }

    /**
     * The capacity is 21 for "GeneratedJsonAdapter(" plus 29 for "PromoEventDto.RewardCondition"
     * plus 1 for ")", which gives 51.
     */
    public override fun toString(): String = buildString(51) {
            append("GeneratedJsonAdapter(").append("PromoEventDto.RewardCondition").append(')')
        }
}

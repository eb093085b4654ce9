/*
 * Maps a PromoEventDto to and from a JSON object of sixteen optional keys, several of which differ
 * from the local or property they fill. fromJson scans the keys once and uses each key's index in
 * options to pick a per-type adapter. Those adapters include two status enums and a list of reward
 * conditions. Missing keys leave nulls, and unknown keys are skipped. toJson writes all sixteen
 * keys back under the same JSON names, so known fields re-encode under the names they were read
 * from. The five delegate adapters are resolved from Moshi in the constructor, which fails if any
 * lookup fails.
 */
package com.zalveria.android.feature.reward.data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import unnamed.PromoClaimStatus
import unnamed.PromoEventStatus

public class PromoEventDtoJsonAdapter(moshi: Moshi) : JsonAdapter<PromoEventDto>() {
    /**
     * Position decides the branch in fromJson. "status" is index 7 and fills userStatus, while
     * "iconUrl" (13) and "imageUrl" (14) fill the locals linkIconUrl and linkBgImageUrl.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "humanReadableId",
            "title",
            "description",
            "shortDescription",
            "startTime",
            "endTime",
            "status",
            "eventStatus",
            "statusComment",
            "reward",
            "rewardText",
            "rewardConditions",
            "iconUrl",
            "imageUrl",
            "helpCenterUrl",
        )

    /**
     * Shared by all eleven string fields; the "id" label only names the lookup.
     */
    private val stringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    private val longAdapter: JsonAdapter<Long?> =
        moshi.adapter(
            Long::class.javaObjectType,
            emptySet(),
            "startTime",
        )

    /**
     * Labelled "userStatus" but bound to the JSON key "status", both when reading and when
     * writing.
     */
    private val userStatusAdapter: JsonAdapter<PromoClaimStatus?> =
        moshi.adapter(
            PromoClaimStatus::class.java,
            emptySet(),
            "userStatus",
        )

    private val eventStatusAdapter: JsonAdapter<PromoEventStatus?> =
        moshi.adapter(
            PromoEventStatus::class.java,
            emptySet(),
            "eventStatus",
        )

    /**
     * Each element is decoded by whatever adapter this Moshi instance supplies for
     * RewardCondition, and a JSON null reads as a null list.
     */
    private val rewardConditionsAdapter: JsonAdapter<List<PromoEventDto.RewardCondition>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java,
                PromoEventDto.RewardCondition::class.java),
            emptySet(),
            "rewardConditions",
        )

    /**
     * A key repeated in the input keeps its last value, because each branch just reassigns its
     * local.
     */
    override fun fromJson(reader: JsonReader): PromoEventDto {
        var id: String? = null
        var idHumanReadable: String? = null
        var title: String? = null
        var description: String? = null
        var shortDescription: String? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var userStatus: PromoClaimStatus? = null
        var eventStatus: PromoEventStatus? = null
        var statusComment: String? = null
        var reward: String? = null
        var rewardText: String? = null
        var rewardConditions: List<PromoEventDto.RewardCondition>? = null
        var linkIconUrl: String? = null
        var linkBgImageUrl: String? = null
        var helpCenterUrl: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader)
                1 -> idHumanReadable = stringAdapter.fromJson(reader)
                2 -> title = stringAdapter.fromJson(reader)
                3 -> description = stringAdapter.fromJson(reader)
                4 -> shortDescription = stringAdapter.fromJson(reader)
                5 -> startTime = longAdapter.fromJson(reader)
                6 -> endTime = longAdapter.fromJson(reader)
                // A JSON key named "userStatus" is not in options, so it is skipped and only
                // "status" reaches this field.
                7 -> userStatus = userStatusAdapter.fromJson(reader)
                8 -> eventStatus = eventStatusAdapter.fromJson(reader)
                9 -> statusComment = stringAdapter.fromJson(reader)
                10 -> reward = stringAdapter.fromJson(reader)
                11 -> rewardText = stringAdapter.fromJson(reader)
                12 -> rewardConditions = rewardConditionsAdapter.fromJson(reader)
                13 -> linkIconUrl = stringAdapter.fromJson(reader)
                14 -> linkBgImageUrl = stringAdapter.fromJson(reader)
                15 -> helpCenterUrl = stringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The unmatched name was consumed above; skipValue drops its value, nested
                    // objects or arrays included, before hasNext is checked again.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The named arguments map the locals idHumanReadable, linkIconUrl and linkBgImageUrl to
        // the parameters humanReadableId, iconUrl and imageUrl.
        return PromoEventDto(
            id = id,
            humanReadableId = idHumanReadable,
            title = title,
            description = description,
            shortDescription = shortDescription,
            startTime = startTime,
            endTime = endTime,
            userStatus = userStatus,
            eventStatus = eventStatus,
            statusComment = statusComment,
            reward = reward,
            rewardText = rewardText,
            rewardConditions = rewardConditions,
            iconUrl = linkIconUrl,
            imageUrl = linkBgImageUrl,
            helpCenterUrl = helpCenterUrl,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: PromoEventDto?,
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
        writer.name("title")
        stringAdapter.toJson(writer, 
            value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, 
            value_.description)
        writer.name("shortDescription")
        stringAdapter.toJson(writer, 
            value_.shortDescription)
        writer.name("startTime")
        longAdapter.toJson(writer, 
            value_.startTime)
        writer.name("endTime")
        longAdapter.toJson(writer, 
            value_.endTime)
        // Mirrors fromJson's index 7, so the property name userStatus never appears as a JSON key.
        writer.name("status")
        userStatusAdapter.toJson(writer, 
            value_.userStatus)
        writer.name("eventStatus")
        eventStatusAdapter.toJson(writer, 
            value_.eventStatus)
        writer.name("statusComment")
        stringAdapter.toJson(writer, 
            value_.statusComment)
        writer.name("reward")
        stringAdapter.toJson(writer, 
            value_.reward)
        writer.name("rewardText")
        stringAdapter.toJson(writer, 
            value_.rewardText)
        writer.name("rewardConditions")
        rewardConditionsAdapter.toJson(writer, 
            value_.rewardConditions)
        writer.name("iconUrl")
        stringAdapter.toJson(writer, 
            value_.iconUrl)
        writer.name("imageUrl")
        stringAdapter.toJson(writer, 
            value_.imageUrl)
        writer.name("helpCenterUrl")
        stringAdapter.toJson(writer, 
            value_.helpCenterUrl)
        writer.endObject()
    }

    /**
     * The capacity is 21 for "GeneratedJsonAdapter(" plus 13 for "PromoEventDto" plus 1 for ")".
     */
    public override fun toString(): String = buildString(35) {
            append("GeneratedJsonAdapter(").append("PromoEventDto").append(')')
        }
}

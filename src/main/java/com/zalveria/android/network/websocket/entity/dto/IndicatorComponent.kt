/*
 * Defines the sealed parent of the parcelable domain indicator components, with six Jackson
 * subtype names mapped to concrete classes. It also sets the contract each subtype fulfils: an id,
 * a name, an attribute set and a toDto conversion back to the wire form. isCompound is false
 * unless a subtype overrides it.
 */
package com.zalveria.android.network.websocket.entity.dto

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonSubTypes
import com.fasterxml.jackson.annotation.JsonTypeInfo

/**
 * Base type of all indicator components.
 *
 * @see [IndicatorDataDto]
 *
 * The concrete subtype is selected by the "type" property.
 */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.NAME,
    include = JsonTypeInfo.As.PROPERTY,
    property = "type"
)
@JsonSubTypes(
    JsonSubTypes.Type(value = IndicatorPoints::class, name = "points"),
    JsonSubTypes.Type(value = IndicatorLevel::class, name = "level"),
    JsonSubTypes.Type(value = IndicatorBand::class, name = "band"),
    JsonSubTypes.Type(value = IndicatorCloud::class, name = "cloud"),
    JsonSubTypes.Type(value = IndicatorChannel::class, name = "channel"),
    JsonSubTypes.Type(value = IndicatorOscillator::class, name = "oscillator")
)
sealed class IndicatorComponent : Parcelable {
    abstract val id: String

    abstract val name: String

    open val isCompound: Boolean
        get() = false

    abstract val attributes: Set<Any?>

    abstract fun toDto(): IndicatorComponentDto
}

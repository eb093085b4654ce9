/*
 * Converts AlertDto to and from a JSON object with short keys, delegating each field to an adapter
 * obtained from the Moshi instance at construction. Reading walks the object once and matches each
 * key against the options table by index. It records which defaulted properties arrived in a bit
 * mask, and that mask then chooses between the primary constructor and a reflective defaults
 * constructor that is looked up once and cached. Writing names all seventeen keys in a fixed order
 * and rejects a null AlertDto.
 */
package com.zalveria.android.feature.alert.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.AlertConditionType
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.lang.reflect.Constructor
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

internal class AlertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AlertDto>() {

    /**
     * Positions here are the indices selectName returns in fromJson, so inserting or reordering an
     * entry shifts every branch after it; for example "cs" is index 16 and must stay paired with
     * the continuous branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
            "id",
            "st",
            "iid",
            "en",
            "sn",
            "symbolTitle",
            "symbolSubtitle",
            "pp",
            "nt",
            "c",
            "ts",
            "expt",
            "ext",
            "activated",
            "ct",
            "cv",
            "cs",
    )

    private val uuidAdapter: JsonAdapter<UUID> = moshi.adapter(
            UUID::class.java,
            emptySet(),
            "id"
    )

    private val statusAdapter: JsonAdapter<AlertStatus> = moshi.adapter(
            AlertStatus::class.java,
            emptySet(),
            "status"
    )

    private val instrumentIdDtoAdapter: JsonAdapter<InstrumentIdDto> = moshi.adapter(
            InstrumentIdDto::class.java,
            emptySet(),
            "instrumentIdDto"
    )

    /**
     * This one adapter serves every String field (en, sn, symbolTitle, symbolSubtitle, nt) on both
     * read and write, not only the exchange name.
     */
    private val exchangeNameAdapter: JsonAdapter<String> = moshi.adapter(
            String::class.java,
            emptySet(),
            "exchangeName"
    )

    /**
     * Requests the boxed Integer type to match the Int::class.javaObjectType parameter in the
     * constructor lookup, since a primitive int could not hold the null that pricePrecision starts
     * as.
     */
    private val pricePrecisionAdapter: JsonAdapter<Int> = moshi.adapter(
            Int::class.javaObjectType,
            emptySet(),
            "pricePrecision"
    )

    private val colorAdapter: JsonAdapter<Color> = moshi.adapter(
            Color::class.java,
            emptySet(),
            "color"
    )

    /**
     * Shared by all four Date fields: created, expiration, events and command.
     */
    private val createdAdapter: JsonAdapter<Date> = moshi.adapter(
            Date::class.java,
            emptySet(),
            "created"
    )

    private val conditionTypeAdapter: JsonAdapter<com.zalveria.android.model.enums.AlertConditionType> = moshi.adapter(
            AlertConditionType::class.java,
            emptySet(),
            "conditionType"
    )

    private val conditionValueAdapter: JsonAdapter<BigDecimal> = moshi.adapter(
            BigDecimal::class.java,
            emptySet(),
            "conditionValue"
    )

    private val continuousAdapter: JsonAdapter<Boolean> = moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "continuous"
    )

    @Volatile
    private var cachedConstructor: Constructor<AlertDto>? = null

    override fun toString(): String = buildString(30) { append("GeneratedJsonAdapter(AlertDto)") }

    override fun fromJson(reader: JsonReader): AlertDto {
        // Starts with all 32 bits set, and each defaulted property that is read clears its own bit
        // (exchangeName bit 3 through command bit 13, then continuous bit 16). A bit still set
        // afterwards marks a parameter the constructor must fill from its default.
        var mask: Int = -1
        var id: UUID? = null
        var status: com.zalveria.android.model.enums.AlertStatus? = null
        var instrumentIdDto: InstrumentIdDto? = null
        var exchangeName: String? = null
        var symbolName: String? = null
        var symbolTitle: String? = null
        var symbolSubtitle: String? = null
        var pricePrecision: Int? = null
        var notification: String? = null
        var color: Color? = null
        var created: Date? = null
        var expiration: java.util.Date? = null
        var events: java.util.Date? = null
        var command: java.util.Date? = null
        var conditionType: com.zalveria.android.model.enums.AlertConditionType? = null
        var conditionValue: java.math.BigDecimal? = null
        var continuous: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, status, instrumentIdDto, conditionType and conditionValue clear no bit, so
                // bits 0-2, 14 and 15 stay set even when these keys are present.
                0 -> id = uuidAdapter.fromJson(reader)
                1 -> status = statusAdapter.fromJson(reader)
                2 -> instrumentIdDto = instrumentIdDtoAdapter.fromJson(reader)
                3 -> {
                    exchangeName = exchangeNameAdapter.fromJson(reader)
                    // 0xfffffff7 is every bit except bit 3; a repeated key overwrites the value,
                    // and clearing the bit again changes nothing.
                    mask = mask and 0xfffffff7.toInt()
                }
                4 -> {
                    symbolName = exchangeNameAdapter.fromJson(reader)
                    mask = mask and 0xffffffef.toInt()
                }
                5 -> {
                    symbolTitle = exchangeNameAdapter.fromJson(reader)
                    mask = mask and 0xffffffdf.toInt()
                }
                6 -> {
                    symbolSubtitle = exchangeNameAdapter.fromJson(reader)
                    mask = mask and 0xffffffbf.toInt()
                }
                7 -> {
                    pricePrecision = pricePrecisionAdapter.fromJson(reader)
                    mask = mask and 0xffffff7f.toInt()
                }
                8 -> {
                    notification = exchangeNameAdapter.fromJson(reader)
                    mask = mask and 0xfffffeff.toInt()
                }
                9 -> {
                    color = colorAdapter.fromJson(reader)
                    mask = mask and 0xfffffdff.toInt()
                }
                10 -> {
                    created = createdAdapter.fromJson(reader)
                    mask = mask and 0xfffffbff.toInt()
                }
                11 -> {
                    expiration = createdAdapter.fromJson(reader)
                    mask = mask and 0xfffff7ff.toInt()
                }
                12 -> {
                    events = createdAdapter.fromJson(reader)
                    mask = mask and 0xffffefff.toInt()
                }
                13 -> {
                    command = createdAdapter.fromJson(reader)
                    mask = mask and 0xffffdfff.toInt()
                }
                14 -> conditionType = conditionTypeAdapter.fromJson(reader)
                15 -> conditionValue = conditionValueAdapter.fromJson(reader)
                // Bit 16 matches continuous as the seventeenth constructor parameter, while
                // positions 14 and 15 are left untouched.
                16 -> {
                    continuous = continuousAdapter.fromJson(reader)
                    mask = mask and 0xfffeffff.toInt()
                }
                -1 -> {
                    // Unknown keys are discarded along with their whole value, so extra fields in
                    // the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Read once into a local so the checks and the call below see the same reference even if
        // another thread writes the cache meanwhile.
        var localConstructor: Constructor<AlertDto>? = cachedConstructor
        // Every field with a default value clears its bit when read; if all were present the primary
        // constructor is used, otherwise the synthetic defaults constructor receives the mask.
        return when {
            // Clearing bits 3-13 and 16 from -1 gives 0xfffec007, with bits 0-2 (0x7), 14-15
            // (0xc000) and 17-31 still set; here events is passed as executed and command as
            // activated.
            mask == 0xfffec007.toInt() -> AlertDto(
                    alertId = id,
                    status = status,
                    instrumentId = instrumentIdDto,
                    exchangeName = exchangeName,
                    symbolName = symbolName,
                    symbolTitle = symbolTitle,
                    symbolSubtitle = symbolSubtitle,
                    pricePrecision = pricePrecision,
                    note = notification,
                    color = color,
                    created = created,
                    expiration = expiration,
                    executed = events,
                    activated = command,
                    conditionType = conditionType,
                    conditionValue = conditionValue,
                    continuous = continuous,
            )
            // Example: JSON without "cs" leaves bit 16 set, giving mask 0xffffc007, so this path
            // runs and the constructor fills continuous from its default.
            localConstructor != null -> localConstructor.newInstance(
                    id,
                    status,
                    instrumentIdDto,
                    exchangeName,
                    symbolName,
                    symbolTitle,
                    symbolSubtitle,
                    pricePrecision,
                    notification,
                    color,
                    created,
                    expiration,
                    events,
                    command,
                    conditionType,
                    conditionValue,
                    continuous,
                    mask,
                    null,
            )
            else -> {
                // The parameter types must match the synthetic constructor exactly: the seventeen
                // property types, Integer.TYPE for the int mask, and then the marker class. Any
                // mismatch makes getDeclaredConstructor throw NoSuchMethodException, and a
                // successful lookup is stored for later reads.
                localConstructor = AlertDto::class.java.getDeclaredConstructor(
                        UUID::class.java,
                        AlertStatus::class.java,
                        InstrumentIdDto::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        String::class.java,
                        Int::class.javaObjectType,
                        String::class.java,
                        Color::class.java,
                        Date::class.java,
                        Date::class.java,
                        Date::class.java,
                        Date::class.java,
                        AlertConditionType::class.java,
                        BigDecimal::class.java,
                        Boolean::class.javaObjectType,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { cachedConstructor = it }
                // The trailing null fills the marker parameter, which only makes this signature
                // distinct from the primary constructor.
                localConstructor.newInstance(
                        id,
                        status,
                        instrumentIdDto,
                        exchangeName,
                        symbolName,
                        symbolTitle,
                        symbolSubtitle,
                        pricePrecision,
                        notification,
                        color,
                        created,
                        expiration,
                        events,
                        command,
                        conditionType,
                        conditionValue,
                        continuous,
                        mask,
                        null,
                )
            }
        }
    }

    /**
     * Writes keys in the same order as the options table with the same shared adapters as
     * fromJson, so any key renamed here must change there too or a written object will not read
     * back.
     */
    override fun toJson(writer: JsonWriter, value_: AlertDto?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        uuidAdapter.toJson(writer, value_.alertId)
        writer.name("st")
        statusAdapter.toJson(writer, value_.status)
        writer.name("iid")
        instrumentIdDtoAdapter.toJson(writer, value_.instrumentId)
        writer.name("en")
        exchangeNameAdapter.toJson(writer, value_.exchangeName)
        writer.name("sn")
        exchangeNameAdapter.toJson(writer, value_.symbolName)
        writer.name("symbolTitle")
        exchangeNameAdapter.toJson(writer, value_.symbolTitle)
        writer.name("symbolSubtitle")
        exchangeNameAdapter.toJson(writer, value_.symbolSubtitle)
        writer.name("pp")
        pricePrecisionAdapter.toJson(writer, value_.pricePrecision)
        writer.name("nt")
        exchangeNameAdapter.toJson(writer, value_.note)
        writer.name("c")
        colorAdapter.toJson(writer, value_.color)
        writer.name("ts")
        createdAdapter.toJson(writer, value_.created)
        writer.name("expt")
        createdAdapter.toJson(writer, value_.expiration)
        writer.name("ext")
        createdAdapter.toJson(writer, value_.executed)
        writer.name("activated")
        createdAdapter.toJson(writer, value_.activated)
        writer.name("ct")
        conditionTypeAdapter.toJson(writer, value_.conditionType)
        writer.name("cv")
        conditionValueAdapter.toJson(writer, value_.conditionValue)
        writer.name("cs")
        continuousAdapter.toJson(writer, value_.continuous)
        writer.endObject()
    }
}

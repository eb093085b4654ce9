/*
 * Reads and writes AdvAlertDto as a JSON object keyed by the names in options. fromJson walks the
 * object once, sends each known name by its index to a per-type delegate adapter and skips unknown
 * names, clearing one bit of mask0 for each defaulted property it reads. After the object closes,
 * the mask decides whether the primary constructor or Kotlin's synthetic defaults constructor is
 * used; the synthetic one is found by reflection once and then cached. toJson writes all sixteen
 * properties back under the same names.
 */
package com.zalveria.android.feature.alert.data.entity

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.zalveria.android.model.enums.AlertStatus
import com.zalveria.android.model.enums.Color
import com.zalveria.android.network.websocket.entity.dto.InstrumentIdDto
import java.lang.reflect.Constructor
import java.util.Date
import java.util.UUID

class AdvAlertDtoJsonAdapter(moshi: Moshi) : JsonAdapter<AdvAlertDto>() {

    /**
     * The position of each name is the index selectName returns, so this order must match the when
     * branches in fromJson; "instrumentID" is the JSON key for the instrumentIdDto property.
     */
    private val options = JsonReader.Options.of(
        "id", "instrumentID", "status", "exchangeName", "symbolTitle", "symbolSubtitle", "pricePrecision",
        "sizePrecision", "note", "color", "created", "executed", "activated", "expiration", "continuous", "condition"
    )
    /**
     * Delegates are built once per adapter instance, one per value type. stringAdapter serves four
     * properties, integerAdapter two and dateAdapter four, so changing one of them changes how
     * every one of its properties is read and written.
     */
    private val uuidAdapter = moshi.adapter<UUID>(UUID::class.java, emptySet(), "id")
    private val instrumentIdDtoAdapter =
        moshi.adapter<InstrumentIdDto>(InstrumentIdDto::class.java, emptySet(), "instrumentIdDto")
    private val alertStatusAdapter = moshi.adapter<AlertStatus>(AlertStatus::class.java, emptySet(), "status")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "exchangeName")
    /**
     * javaObjectType, used here and for Boolean below, requests the boxed types that back the
     * nullable Int? and Boolean? properties.
     */
    private val integerAdapter = moshi.adapter<Int>(Int::class.javaObjectType, emptySet(), "pricePrecision")
    private val colorAdapter = moshi.adapter<Color>(Color::class.java, emptySet(), "color")
    private val dateAdapter = moshi.adapter<Date>(Date::class.java, emptySet(), "created")
    private val booleanAdapter = moshi.adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "continuous")
    private val conditionAdapter =
        moshi.adapter<AdvAlertDto.Condition>(AdvAlertDto.Condition::class.java, emptySet(), "condition")

    /**
     * Volatile so that a constructor looked up on one thread is seen by other threads; two racing
     * first calls only repeat the reflective lookup.
     */
    @Volatile
    private var cachedConstructor: Constructor<AdvAlertDto>? = null

    override fun fromJson(reader: JsonReader): AdvAlertDto? {

        // Starts with every bit set, and bit i stands for constructor parameter i. Only the
        // thirteen parameters with defaults, from status (bit 2) to continuous (bit 14), ever get
        // their bit cleared.
        var mask0 = -1
        var id: UUID? = null
        var instrumentIdDto: InstrumentIdDto? = null
        var status: AlertStatus? = null
        var exchangeName: String? = null
        var symbolTitle: String? = null
        var symbolSubtitle: String? = null
        var pricePrecision: Int? = null
        var sizePrecision: Int? = null
        var note: String? = null
        var color: Color? = null
        var created: Date? = null
        var executed: Date? = null
        var activated: Date? = null
        var expiration: Date? = null
        var continuous: Boolean? = null
        var condition: AdvAlertDto.Condition? = null

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // id, instrumentID and condition have no default in AdvAlertDto, so reading them
                // touches no mask bit; when absent they stay null and are passed on as null.
                0 -> id = uuidAdapter.fromJson(reader)
                1 -> instrumentIdDto = instrumentIdDtoAdapter.fromJson(reader)
                2 -> {
                    status = alertStatusAdapter.fromJson(reader)
                    // 0xFFFFFFFB clears bit 2 (value 4), the bit for the status parameter. Each
                    // later branch clears the next bit, up to 0xFFFFBFFF for bit 14. A JSON null
                    // still counts as read and clears the bit.
                    mask0 = mask0 and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    exchangeName = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    symbolTitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    symbolSubtitle = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    pricePrecision = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    sizePrecision = integerAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    note = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    color = colorAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    created = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    executed = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    activated = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    expiration = dateAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    continuous = booleanAdapter.fromJson(reader)
                    mask0 = mask0 and 0xFFFFBFFF.toInt()
                }
                15 -> condition = conditionAdapter.fromJson(reader)
                -1 -> {
                    // selectName returns -1 for a name not in options; both the name and its whole
                    // value are skipped, so unknown fields are ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()

        // A cleared bit means the value was read; when every defaulted value was read the primary constructor is used
        return when (mask0) {
            // 0xFFFF8003 has bits 2 to 14 cleared and all other bits set, which is the mask after
            // all thirteen defaulted properties appeared.
            0xFFFF8003.toInt() -> AdvAlertDto(
                id, instrumentIdDto, status, exchangeName, symbolTitle, symbolSubtitle, pricePrecision, sizePrecision,
                note, color, created, executed, activated, expiration, continuous, condition
            )
            else -> {
                // Reaching this branch means at least one defaulted property was missing. For
                // example, a body with only id and status leaves mask0 at 0xFFFFFFFB.
                var constructor = cachedConstructor

                if (constructor == null) {
                    // The synthetic constructor takes the sixteen properties, followed by the Int
                    // bit mask and the default-constructor marker type.
                    constructor = AdvAlertDto::class.java.getDeclaredConstructor(
                        UUID::class.java, InstrumentIdDto::class.java, AlertStatus::class.java,
                        String::class.java, String::class.java, String::class.java, Int::class.javaObjectType,
                        Int::class.javaObjectType, String::class.java, Color::class.java, Date::class.java,
                        Date::class.java, Date::class.java, Date::class.java, Boolean::class.javaObjectType,
                        AdvAlertDto.Condition::class.java, Int::class.java, Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                    this.cachedConstructor = constructor
                }

                // A set bit in mask0 makes the constructor use the declared default for that
                // parameter instead of the value passed in; the trailing null fills the marker
                // slot.
                constructor.newInstance(
                    id, instrumentIdDto, status, exchangeName, symbolTitle, symbolSubtitle, pricePrecision,
                    sizePrecision, note, color, created, executed, activated, expiration, continuous, condition,
                    mask0, null
                )
            }
        }
    }

    override fun toJson(writer: JsonWriter, value: AdvAlertDto?) {

        if (value == null) {
            // A null DTO is refused rather than written as JSON null; callers that need a null
            // written must use the nullSafe wrapper named in the message.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        // Writes every property in the same order as options, each through the delegate that reads
        // it, so fromJson maps the output back onto the same properties.
        writer.beginObject()

        writer.name("id")
        uuidAdapter.toJson(writer, value.id)

        writer.name("instrumentID")
        instrumentIdDtoAdapter.toJson(writer, value.instrumentIdDto)

        writer.name("status")
        alertStatusAdapter.toJson(writer, value.status)

        writer.name("exchangeName")
        stringAdapter.toJson(writer, value.exchangeName)

        writer.name("symbolTitle")
        stringAdapter.toJson(writer, value.symbolTitle)

        writer.name("symbolSubtitle")
        stringAdapter.toJson(writer, value.symbolSubtitle)

        writer.name("pricePrecision")
        integerAdapter.toJson(writer, value.pricePrecision)

        writer.name("sizePrecision")
        integerAdapter.toJson(writer, value.sizePrecision)

        writer.name("note")
        stringAdapter.toJson(writer, value.note)

        writer.name("color")
        colorAdapter.toJson(writer, value.color)

        writer.name("created")
        dateAdapter.toJson(writer, value.created)

        writer.name("executed")
        dateAdapter.toJson(writer, value.executed)

        writer.name("activated")
        dateAdapter.toJson(writer, value.activated)

        writer.name("expiration")
        dateAdapter.toJson(writer, value.expiration)

        writer.name("continuous")
        booleanAdapter.toJson(writer, value.continuous)

        writer.name("condition")
        conditionAdapter.toJson(writer, value.condition)

        writer.endObject()
    }

    override fun toString(): String {

        // The capacity of 33 is exactly the length of the appended text.
        return buildString(33) { append("GeneratedJsonAdapter(AdvAlertDto)") }
    }
}

/*
 * Converts InAppNotificationConfig to and from a JSON object of eleven named fields: five
 * booleans, four longs and two ints. fromJson accepts the keys in any order and matches them
 * against the options table. It reads each value through one of three shared primitive adapters
 * and clears one mask bit for each field it finds. When every field was present it calls the
 * ordinary constructor; otherwise it calls a reflected default-filling constructor, looked up once
 * and kept in cachedConstructor. toJson writes all eleven fields back in a fixed order.
 */
package com.zalveria.android.feature.notification.inapp

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * [JsonAdapter] implementation for [InAppNotificationConfig]
 */
class InAppNotificationConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<InAppNotificationConfig>() {
    // Cached synthetic constructor that fills in defaults for properties missing from the JSON
    @Volatile
    private var cachedConstructor: Constructor<InAppNotificationConfig>? = null

    /**
     * Each name's index here is both the branch number selectName returns in fromJson and the bit
     * position cleared in mask0, so reordering these names means renumbering the branches and the
     * mask constants together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "enabled",
        "showAddTickerNotification",
        "showCreatePriceAlertNotification",
        "showCreateTechnicalAlertNotification",
        "showAddAccountNotification",
        "firstNotificationDelayMinutes",
        "secondNotificationDelayMinutes",
        "regularNotificationIntervalMinutes",
        "roundNotificationIntervalMinutes",
        "notificationRounds",
        "notificationsDuringRound"
    )

    /**
     * One adapter is shared by all five boolean fields; the name passed is only the first field
     * that uses it.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "enabled"
    )

    /**
     * Shared by the four minute-valued Long fields.
     */
    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.java,
        emptySet(),
        "firstNotificationDelayMinutes"
    )

    /**
     * Shared by the two Int fields; mask0 is a plain local and does not use it.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "notificationRounds"
    )

    /**
     * Throws through Util.unexpectedNull when a known key holds JSON null, because no field
     * accepts null, while an absent key is not an error and is left to the constructor's defaults;
     * if a key appears twice, the later value overwrites the earlier one.
     */
    override fun fromJson(reader: JsonReader): InAppNotificationConfig {
        // These starting values are placeholders: a field whose key never appears keeps its mask
        // bit set, and the default-filling constructor then uses the class default for that
        // position instead.
        var enabled: Boolean = false
        var showAddTickerNotification: Boolean = false
        var showCreatePriceAlertNotification: Boolean = false
        var showCreateTechnicalAlertNotification: Boolean = false
        var showAddAccountNotification: Boolean = false
        var firstNotificationDelayMinutes: Long = 0L
        var secondNotificationDelayMinutes: Long = 0L
        var regularNotificationIntervalMinutes: Long = 0L
        var roundNotificationIntervalMinutes: Long = 0L
        var notificationRounds: Int = 0
        var notificationsDuringRound: Int = 0
        // Starts with every bit set, and branch n clears bit n, so after the loop a set bit among
        // the low eleven marks a field missing from the JSON; for example, if only enabled (bit 0)
        // and notificationRounds (bit 9) are absent, mask0 ends as 0xFFFFFA01.
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index of the next name in options, or -1 for a name not in
            // the table.
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "enabled",
                            "enabled",
                            reader
                        )

                    // Clearing an already cleared bit on a repeated key changes nothing, so
                    // duplicates do not disturb the mask.
                    mask0 = mask0 and 1.inv()
                }

                1 -> {
                    showAddTickerNotification = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showAddTickerNotification",
                            "showAddTickerNotification",
                            reader
                        )

                    mask0 = mask0 and 2.inv()
                }

                2 -> {
                    showCreatePriceAlertNotification = booleanAdapter.fromJson(
                        reader
                    )
                        ?: throw Util.unexpectedNull(
                            "showCreatePriceAlertNotification",
                            "showCreatePriceAlertNotification",
                            reader
                        )

                    mask0 = mask0 and 4.inv()
                }

                3 -> {
                    showCreateTechnicalAlertNotification =
                        booleanAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull(
                                "showCreateTechnicalAlertNotification",
                                "showCreateTechnicalAlertNotification",
                                reader
                            )

                    mask0 = mask0 and 8.inv()
                }

                4 -> {
                    showAddAccountNotification = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "showAddAccountNotification",
                            "showAddAccountNotification",
                            reader
                        )

                    mask0 = mask0 and 16.inv()
                }

                5 -> {
                    firstNotificationDelayMinutes = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "firstNotificationDelayMinutes",
                            "firstNotificationDelayMinutes",
                            reader
                        )

                    mask0 = mask0 and 32.inv()
                }

                6 -> {
                    secondNotificationDelayMinutes = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "secondNotificationDelayMinutes",
                            "secondNotificationDelayMinutes",
                            reader
                        )

                    mask0 = mask0 and 64.inv()
                }

                7 -> {
                    regularNotificationIntervalMinutes = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "regularNotificationIntervalMinutes",
                            "regularNotificationIntervalMinutes",
                            reader
                        )

                    mask0 = mask0 and 128.inv()
                }

                8 -> {
                    roundNotificationIntervalMinutes = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "roundNotificationIntervalMinutes",
                            "roundNotificationIntervalMinutes",
                            reader
                        )

                    mask0 = mask0 and 256.inv()
                }

                9 -> {
                    notificationRounds = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "notificationRounds",
                            "notificationRounds",
                            reader
                        )

                    // 512 is 1 shl 9, the bit for notificationRounds, matching its index in
                    // options.
                    mask0 = mask0 and 512.inv()
                }

                10 -> {
                    notificationsDuringRound = intAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "notificationsDuringRound",
                            "notificationsDuringRound",
                            reader
                        )

                    mask0 = mask0 and 1024.inv()
                }

                -1 -> {
                    // Unknown names are dropped together with their whole value, nested objects or
                    // arrays included, so extra keys in the input do not fail parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, leaving the reader just past this object for whatever reads
        // next.
        reader.endObject()
        // 0xFFFFF800 is -2048, the mask with exactly its low eleven bits cleared, meaning every
        // field was present, and only then can the plain constructor run without reflection.
        if (mask0 == 0xFFFFF800.toInt()) {
            return InAppNotificationConfig(
                enabled = enabled,
                showAddTickerNotification = showAddTickerNotification,
                showCreatePriceAlertNotification = showCreatePriceAlertNotification,
                showCreateTechnicalAlertNotification = showCreateTechnicalAlertNotification,
                showAddAccountNotification = showAddAccountNotification,
                firstNotificationDelayMinutes = firstNotificationDelayMinutes,
                secondNotificationDelayMinutes = secondNotificationDelayMinutes,
                regularNotificationIntervalMinutes = regularNotificationIntervalMinutes,
                roundNotificationIntervalMinutes = roundNotificationIntervalMinutes,
                notificationRounds = notificationRounds,
                notificationsDuringRound = notificationsDuringRound,
            )
        } else {
            // At least one field was absent here, so the Kotlin-generated constructor that takes
            // the mask and a marker is used to apply defaults.
            @Suppress("UNCHECKED_CAST")
            val localConstructor = this.cachedConstructor ?: run {
                // The parameter list is the eleven field types, then one extra Int for the mask
                // and the DefaultConstructorMarker type, matching the newInstance arguments below;
                // if the lists disagree, getDeclaredConstructor throws NoSuchMethodException.
                InAppNotificationConfig::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                ).apply {
                    // Storing the constructor limits the reflective lookup to the first call that
                    // needs it; threads racing here each find the same constructor, so whichever
                    // store lands last makes no difference.
                    this@InAppNotificationConfigJsonAdapter.cachedConstructor = this
                }
            }
            // mask0 tells the constructor which positions to replace with defaults, and null fills
            // the marker slot; an exception thrown inside the constructor arrives wrapped in
            // InvocationTargetException.
            return localConstructor.newInstance(
                enabled,
                showAddTickerNotification,
                showCreatePriceAlertNotification,
                showCreateTechnicalAlertNotification,
                showAddAccountNotification,
                firstNotificationDelayMinutes,
                secondNotificationDelayMinutes,
                regularNotificationIntervalMinutes,
                roundNotificationIntervalMinutes,
                notificationRounds,
                notificationsDuringRound,
                mask0,
                null
            )
        }
    }

    /**
     * Writes every field, including those equal to their defaults, so the output has all eleven
     * keys in the order below.
     */
    override fun toJson(writer: JsonWriter, value_: InAppNotificationConfig?) {
        // This adapter handles only non-null values; wrapping it with nullSafe() makes a null
        // value produce JSON null instead of this exception.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value_.enabled)
        writer.name("showAddTickerNotification")
        booleanAdapter.toJson(writer, value_.showAddTickerNotification)
        writer.name("showCreatePriceAlertNotification")
        booleanAdapter.toJson(writer, value_.showCreatePriceAlertNotification)
        writer.name("showCreateTechnicalAlertNotification")
        booleanAdapter.toJson(writer, value_.showCreateTechnicalAlertNotification)
        writer.name("showAddAccountNotification")
        booleanAdapter.toJson(writer, value_.showAddAccountNotification)
        writer.name("firstNotificationDelayMinutes")
        longAdapter.toJson(writer, value_.firstNotificationDelayMinutes)
        writer.name("secondNotificationDelayMinutes")
        longAdapter.toJson(writer, value_.secondNotificationDelayMinutes)
        writer.name("regularNotificationIntervalMinutes")
        longAdapter.toJson(writer, value_.regularNotificationIntervalMinutes)
        writer.name("roundNotificationIntervalMinutes")
        longAdapter.toJson(writer, value_.roundNotificationIntervalMinutes)
        writer.name("notificationRounds")
        intAdapter.toJson(writer, value_.notificationRounds)
        writer.name("notificationsDuringRound")
        intAdapter.toJson(writer, value_.notificationsDuringRound)
        writer.endObject()
    }

    /**
     * 45 is the exact length of the resulting text.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("InAppNotificationConfig").append(')')
    }
}

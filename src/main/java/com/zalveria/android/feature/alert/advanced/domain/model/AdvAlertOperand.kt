/*
 * A sealed set of operand kinds that an alert condition can compare (none, price, a constant, a
 * chart indicator or a trendline), each tagged with a fixed OperandType and able to write itself
 * into an Android Parcel. Each kind pairs writeToParcel with a Creator that has to read the same
 * fields back in the same order. match answers a search query, and only Indicator can return true.
 * Constant and Indicator override equality to leave out one field, so two operands that differ
 * only in that field compare and hash as equal.
 */
package com.zalveria.android.feature.alert.advanced.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.zalveria.android.model.enums.Color
import com.zalveria.android.model.enums.LineCap
import com.zalveria.android.network.websocket.entity.dto.IndicatorComponent
import com.zalveria.android.network.websocket.entity.dto.NullableIndicatorParameter
import java.math.BigDecimal
import java.util.UUID
import unnamed.InputSource
import unnamed.OperandType

sealed interface AdvAlertOperand : Parcelable {

    /**
     * Fixed per kind. Constant and Indicator still fold it into equals and hashCode, although
     * within one class it never differs.
     */
    val type: OperandType

    /**
     * Only Indicator tests the query. Every other kind returns false, so a search never lists
     * them.
     */
    fun match(query: String): Boolean

    data object None : AdvAlertOperand {
        override val type = OperandType.None

        @JvmField
        val CREATOR = AdvAlertNoneCreator()
        override fun match(query: String) = false
        override fun describeContents() = 0

        /**
         * A data object has no state, so only the int 1 is written, and its creator has to consume
         * exactly that int.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data object Price : AdvAlertOperand {
        override val type = OperandType.Price

        @JvmField
        val CREATOR = AdvAlertPriceCreator()
        override fun match(query: String) = false
        override fun describeContents() = 0

        /**
         * Same one-int layout as None. The written value is identical, so the two kinds are told
         * apart only by which creator reads them.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(1)
        }
    }

    data class Constant(
        val value: BigDecimal?,
        val isPrice: Boolean,
        val percent: BigDecimal?,
        val eventSource: InputSource?
    ) : AdvAlertOperand {
        override val type = OperandType.Constant

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Constant> = AdvAlertConstantCreator()
        }

        override fun match(query: String) = false
        override fun describeContents() = 0

        // eventSource is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Constant
            if (value != other.value) return false
            if (isPrice != other.isPrice) return false
            if (percent != other.percent) return false
            if (type != other.type) return false
            return true
        }

        override fun hashCode(): Int {
            var result = value?.hashCode() ?: 0
            result = 31 * result + isPrice.hashCode()
            result = 31 * result + (percent?.hashCode() ?: 0)
            result = 31 * result + type.hashCode()
            // trailing flag that is always false for constants
            result = 31 * result + false.hashCode()
            return result
        }

        /**
         * Layout: value as Serializable (null allowed), isPrice as 0 or 1, percent as
         * Serializable, then a presence int. The enum name follows only when eventSource is
         * non-null.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeSerializable(value)
                writeInt(if (isPrice) 1 else 0)
                writeSerializable(percent)
                if (eventSource != null) {
                    writeInt(1)
                    writeString(eventSource.name)
                } else {
                    writeInt(0)
                }
            }
        }
    }

    data class Indicator(
        val indicatorType: String,
        val name: String,
        val params: List<NullableIndicatorParameter<*>>,
        val components: ArrayList<IndicatorComponent>,
        val selectedComponent: IndicatorComponent,
        val isPriceOperand: Boolean,
        val shortName: String
    ) : AdvAlertOperand {
        override val type = OperandType.Indicator

        companion object {
            @JvmField
            val CREATOR = AdvAlertIndicatorCreator()
        }

        fun formatParams(): String {
            return if (params.isNotEmpty()) buildString {
                if (components.size > 1) {
                    append(selectedComponent.name)
                    append("\ufeff/\ufeff")
                }
                append(
                    params.joinToString(
                        separator = "\ufeff" + '/' + '\ufeff',
                        transform = NullableIndicatorParameter<*>::toShortString
                    )
                )
            } else ""
        }

        // isPriceOperand is not part of equality
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as Indicator
            return indicatorType == other.indicatorType &&
                name == other.name &&
                params == other.params &&
                components == other.components &&
                selectedComponent == other.selectedComponent &&
                shortName == other.shortName &&
                type == other.type
        }

        override fun hashCode(): Int {
            var result = indicatorType.hashCode()
            result = 31 * result + name.hashCode()
            result = 31 * result + params.hashCode()
            result = 31 * result + components.hashCode()
            result = 31 * result + selectedComponent.hashCode()
            result = 31 * result + shortName.hashCode()
            result = 31 * result + type.hashCode()
            return result
        }

        /**
         * Case-insensitive substring test on indicatorType or name. An empty query matches every
         * indicator.
         */
        override fun match(query: String): Boolean {
            return indicatorType.contains(query, true) || name.contains(query, true)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Field order a reader must follow: type, name, the params count and then each param, the
         * components count and then each component, the selected component, isPriceOperand as 0 or
         * 1, and shortName. isPriceOperand is left out of equality but still written here.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeString(indicatorType)
                writeString(name)
                val size = params.size
                writeInt(size)
                repeat(size) {
                    writeParcelable(params[it], flags)
                }
                val cSize = components.size
                writeInt(cSize)
                repeat(cSize) {
                    writeParcelable(components[it], flags)
                }
                writeParcelable(selectedComponent, flags)
                writeInt(if (isPriceOperand) 1 else 0)
                writeString(shortName)
            }
        }
    }

    /**
     * No equals override, so data-class equality covers all five constructor fields, including id.
     */
    data class Trendline(
        val id: UUID,
        val coordinates: ArrayList<Coordinate>,
        val endCap: LineCap,
        val startCap: LineCap,
        val lineColor: Color
    ) : AdvAlertOperand {
        override val type = OperandType.Trendline

        override fun match(query: String): Boolean = false
        override fun describeContents(): Int = 0

        /**
         * Coordinates are written inline with no class header, so the reader has to call
         * Coordinate.CREATOR directly, as TrendlineCreator does. The end cap goes before the start
         * cap, both as enum names.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.run {
                writeSerializable(id)
                val size = coordinates.size
                writeInt(size)
                repeat(size) {
                    coordinates[it].writeToParcel(this, flags)
                }
                writeString(endCap.name)
                writeString(startCap.name)
                lineColor.writeToParcel(this, flags)
            }
        }

        data class Coordinate(val timestamp: Long, val value: BigDecimal) : Parcelable {
            override fun describeContents() = 0
            companion object {
                @JvmField
                val CREATOR: Parcelable.Creator<Coordinate> = AdvAlertCoordinateCreator()
            }

            /**
             * A long timestamp followed by the value as Serializable, which is the whole per-point
             * record inside a Trendline.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.run {
                    writeLong(timestamp)
                    writeSerializable(value)
                }
            }
        }

        companion object {
            @JvmField
            val CREATOR = TrendlineCreator()
        }
    }
}

/*
 * Describes one colour choice for a shape: an icon, a label, the colour value, and an updater that
 * applies that colour to ShapeData. Equals and hashCode are written by hand over the same five
 * fields, so equal preferences always hash alike.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalveria.android.model.entities.ShapeData
import com.zalveria.android.model.enums.Color

public data class ColorPreference(
    override val stableId: Long,
    @DrawableRes
    val iconRes: Int,
    @StringRes
    val textRes: Int,
    val value: Color,
    val updater: (ShapeData, Color) -> ShapeData,
) : ShapePreference() {
    /**
     * Declared in the body and fixed at true, so copy cannot change it, yet equals and hashCode
     * still include it.
     */
    val enabled: Boolean = true

    // The updater callback takes no part in equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ColorPreference
        return stableId == other.stableId &&
            iconRes == other.iconRes &&
            textRes == other.textRes &&
            value == other.value &&
            enabled == other.enabled
    }

    override fun hashCode(): Int {
        var result = stableId.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + textRes
        result = 31 * result + value.hashCode()
        result = 31 * result + enabled.hashCode()
        return result
    }

    /**
     * Unlike equals and hashCode, the text includes the updater.
     */
    override fun toString(): String =
        "ColorPreference(stableId=$stableId, iconRes=$iconRes, textRes=$textRes, value=$value, " +
            "enabled=$enabled, updater=$updater)"
}

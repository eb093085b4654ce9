/*
 * Describes a shape selector setting: icon and text resources, its option values, and a function
 * that builds new ShapeData from a ShapeData and a Long.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalveria.android.model.entities.ShapeData

data class SelectorPreference(
    override val stableId: Long,
    @DrawableRes val iconRes: Int,
    @StringRes val textRes: Int,
    val values: List<OptionItem>,
    val updater: (ShapeData, Long) -> ShapeData
) : ShapePreference() {

    // The updater is left out of equality
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as SelectorPreference
        return stableId == other.stableId &&
            iconRes == other.iconRes &&
            textRes == other.textRes &&
            values == other.values
    }

    /**
     * Hashes exactly the fields that equals compares, leaving out updater, so equal instances
     * always share a hash.
     */
    override fun hashCode(): Int {
        var result = stableId.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + textRes
        result = 31 * result + values.hashCode()
        return result
    }
}

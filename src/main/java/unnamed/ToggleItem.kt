/*
 * Boolean preference row holding an id, icon and text resources, the current value, and an updater
 * that derives new ShapeData from a chosen value.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData

class ToggleItem(
    override val stableId: Long,
    val iconRes: Int,
    val textRes: Int,
    val value: Boolean,
    val updater: (ShapeData, Boolean) -> ShapeData,
) : ShapePreference() {
    fun stableId(): Long = stableId

    /**
     * Equality and hashCode compare stableId, iconRes, textRes and value but not updater, so items
     * differing only in their lambda are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false

        other as ToggleItem

        if (stableId != other.stableId) return false
        if (iconRes != other.iconRes) return false
        if (textRes != other.textRes) return false
        return value == other.value
    }

    override fun hashCode(): Int {
        var result = stableId.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + textRes
        result = 31 * result + value.hashCode()
        return result
    }

    /**
     * The text is labelled BooleanPreference and, unlike equality, includes the updater.
     */
    override fun toString(): String =
        "BooleanPreference(stableId=$stableId, iconRes=$iconRes, textRes=$textRes, value=$value, updater=$updater)"
}

/*
 * Text shape preference limited by maxLines and maxLength, with an optional updater that applies a
 * string to ShapeData and returns the result.
 */
package unnamed

import com.zalveria.android.model.entities.ShapeData

class TextPreference(
    override val stableId: Long,
    val iconRes: Int,
    val textRes: Int,
    val maxLines: Int,
    val maxLength: Int,
    val value: String?,
    val updater: ((ShapeData, String) -> ShapeData)?,
) : ShapePreference() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class must match exactly, so a subclass instance never equals a TextPreference.
        if (other?.javaClass != TextPreference::class.java) return false

        other as TextPreference

        // updater is left out of equality and the hash, so two preferences differing only in their
        // updater compare equal, though toString shows it.
        return stableId == other.stableId &&
                iconRes == other.iconRes &&
                textRes == other.textRes &&
                maxLines == other.maxLines &&
                maxLength == other.maxLength &&
                value == other.value
    }

    override fun hashCode(): Int {
        var result = stableId.hashCode()
        result = 31 * result + iconRes
        result = 31 * result + textRes
        result = 31 * result + maxLines
        result = 31 * result + maxLength
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TextPreference(stableId=$stableId, iconRes=$iconRes, textRes=$textRes, maxLines=$maxLines, maxLength=$maxLength, value=$value, updater=$updater)"
    }
}

/*
 * A shape preference row for a title position, compared by id, text resource and value.
 */
package unnamed

import com.zalveria.android.model.enums.ShapeTitlePosition

class TitlePositionPreference(
    override val stableId: Long,
    val textRes: Int,
    val value: ShapeTitlePosition,
    val updater: FactoryLambda,
) : ShapePreference() {

    /**
     * Equality ignores updater, and the exact class check means subclasses never compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TitlePositionPreference

        if (stableId != other.stableId) return false
        if (textRes != other.textRes) return false
        if (value != other.value) return false

        return true
    }

    /**
     * Hashes the same three fields that equals compares, so equal rows hash alike.
     */
    override fun hashCode(): Int {
        var result = stableId.hashCode()
        // iconRes is always 0
        result = 31 * result
        result = 31 * result + textRes
        result = 31 * result + value.hashCode()
        return result
    }

    override fun toString(): String {
        return "TitlePositionPreference(stableId=$stableId, iconRes=0, textRes=$textRes, " +
            "value=$value, updater=$updater)"
    }

}

/*
 * Holds a timeframe preference's stableId, textRes, values list and updater. equals and hashCode
 * compare only the first three, while toString also prints the updater and a fixed iconRes of 0.
 */
package unnamed

class TimeframePreference2(
    override val stableId: Long,
    val textRes: Int,
    val values: List<Int>,
    val updater: PreferenceUpdater
) : ShapePreference() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TimeframePreference2

        if (stableId != other.stableId) return false
        if (textRes != other.textRes) return false
        if (values != other.values) return false

        return true
    }

    override fun hashCode(): Int {
        var result = stableId.hashCode()
        // iconRes is always 0, so it only adds a factor of 31
        result = 961 * result + textRes
        // With stableId 1 and textRes 5, result is 961 + 5 = 966 at this point, and
        // values.hashCode() is added to 31 × 966.
        result = 31 * result + values.hashCode()
        return result
    }

    override fun toString(): String {
        return "TimeframePreference(stableId=$stableId, iconRes=0, textRes=$textRes, values=$values, updater=$updater)"
    }
}

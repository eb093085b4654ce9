/*
 * Holds the instrument list shown for selection and whether it is filtered, with value equality
 * over both fields.
 */
package unnamed

internal class InstrumentSelectUiModel(
    val instrumentList: List<Any>,
    val filtered: Boolean
) {
    override fun toString(): String = "InstrumentSelectUiModel(instrumentList=$instrumentList, filtered=$filtered)"

    /**
     * 1231 and 1237 are the standard Java Boolean hash values. For example, a list hash of 10 with
     * filtered true gives 10 * 31 + 1231 = 1541.
     */
    override fun hashCode(): Int = instrumentList.hashCode() * 31 + (if (filtered) 1231 else 1237)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InstrumentSelectUiModel) return false
        if (instrumentList != other.instrumentList) return false
        if (filtered != other.filtered) return false
        return true
    }
}

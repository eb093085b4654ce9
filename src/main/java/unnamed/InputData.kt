/*
 * Holds one input's text, where it came from and its validation error, compared field by field.
 */
package unnamed

data class InputData(
    val value: String?,
    val source: InputSource?,
    val error: InputError?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InputData) return false

        if (value != other.value) return false
        if (source != other.source) return false
        if (error != other.error) return false

        return true
    }

    override fun hashCode(): Int {
        // Null fields hash as 0, and each step multiplies by 31, so field order changes the
        // result.
        var result = value?.hashCode() ?: 0
        result = 31 * result + (source?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }
}

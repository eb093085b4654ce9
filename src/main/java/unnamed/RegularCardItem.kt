package unnamed

/**
 * Generated equals and hashCode use only imageRes, header and text.
 */
data class Regular(
    val imageRes: Int,
    val header: String,
    val text: String
): SByteArray()

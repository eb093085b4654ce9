package unnamed

/** A row of the account list that is no account; such rows match each other by [key]. */
interface SecondaryEntry {
    val key: String
}

package unnamed

/** One word of a seed phrase with its place in the phrase, counted from 1. */
data class NumberedSeedphrase(val orderNumber: Int, val word: String)

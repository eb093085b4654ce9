package unnamed

/**
 * Whether the main screen offers the decimal shrink intro; DecimalFeatureInitializer flags it once
 * after an update from a release with the decimal bug.
 */
interface DecimalRepository {
    fun needToShowDecimalDialog(): Boolean
}

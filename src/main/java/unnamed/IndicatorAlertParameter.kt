package unnamed

/**
 * A parameter value of an indicator operand; the Moshi setup reads and writes the subtypes by
 * their "t" label.
 */
interface IndicatorAlertParameter {
    val id: String
}

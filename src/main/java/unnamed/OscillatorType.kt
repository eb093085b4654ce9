package unnamed

/**
 * How an oscillator's bars pick the up or down fill: by the bar's candle direction, by the sign of
 * the value, or by the value relative to the previous one.
 */
enum class OscillatorType {
    Candle,
    Value,
    Relative,
}

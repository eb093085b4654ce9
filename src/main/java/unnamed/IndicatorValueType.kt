package unnamed

/** The kind of number an indicator parameter's field takes, as the clipboard's text is read for it. */
enum class IndicatorValueType {
    IndicatorInt,
    IndicatorFloat,
}

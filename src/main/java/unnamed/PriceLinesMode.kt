package unnamed

/** Whether the chart draws the price lines of the instrument (its toggle on the chart). */
enum class PriceLinesMode {
    Enabled,
    Disabled,
}

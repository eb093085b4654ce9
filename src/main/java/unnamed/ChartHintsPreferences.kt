package unnamed

/**
 * Flags telling whether the chart's toolbar hints and tooltips were shown already.
 */
interface ChartHintsPreferences {
    var toolbarHintsShownPersistent: Boolean
    var indicatorsTooltipShownPersistent: Boolean
    var trendlineAlertsTooltipShownPersistent: Boolean
}

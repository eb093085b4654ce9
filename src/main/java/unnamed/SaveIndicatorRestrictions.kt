/*
 * Layouts command carrying a ChartDataState, passing 11 to LayoutsCommand.
 */
package unnamed

data class SaveIndicatorRestrictions(val layouts: ChartDataState): LayoutsCommand(11)

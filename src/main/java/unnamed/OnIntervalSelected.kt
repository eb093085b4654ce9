/*
 * Widget configuration action carrying the chosen update interval value.
 */
package unnamed

data class OnIntervalSelected(val widgetUpdateInterval: IntervalValue): WidgetConfigureAction()

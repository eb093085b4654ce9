/*
 * Wraps a WidgetModel as an AppContextHolder, with equality and copying based on the model alone.
 */
package unnamed

internal data class InitWidget(val model: WidgetModel) : AppContextHolder()

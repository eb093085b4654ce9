/*
 * Immutable holder for an instrument repository, a widget update repository and an update task.
 */
package unnamed

class WidgetDependencies(
    val instrumentRepository: InstrumentRepository,
    val widgetRepository: WidgetUpdateRepository,
    val widgetUpdateTask: WidgetUpdateTask,
)

package unnamed

/** A change of the user's chart layouts, sent into the layout loop (IndicatorLoopFactory). */
abstract class ChartLayoutCommand

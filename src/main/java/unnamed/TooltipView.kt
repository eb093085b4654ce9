package unnamed

/** The add sheet's guide over its rows (none is shown here). */
interface TooltipView

package unnamed

/**
 * The chart state shared by the instrument screen and its chart tab, resolved by the screen when it
 * is built; the screen calls none of its members.
 */
class ChartStateRepository

/*
 * Alert event carrying chart data state; passes 11 to AlertEvent.
 */
package unnamed

data class SaveData(
    val data: ChartDataState
) : AlertEvent(11)

package unnamed

import java.util.UUID

/** Renames the chart layout of the given id (ChartFragment implements it). */
interface ChartRenameListener {
    fun renameChart(newName: String, id: UUID)
}

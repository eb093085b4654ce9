package unnamed

/** A list row's model with the id that keeps it apart from the other rows (ChartTypesUiModel's). */
interface StableIdUiModel {
    val stableId: Long
}

package unnamed

/** A row of the instrument's shapes list (ShapeListBuilder): an area's header or one of its shapes. */
interface AreaShapeItem {
    val stableId: Long
}

package unnamed

/**
 * One row of the shape editor's tabs (ShapeEditItems); each kind of row says what it edits and
 * carries the change it makes to the shape.
 */
abstract class ShapePreference {
    abstract val stableId: Long
}

package unnamed

/**
 * Shape kinds whose title position can be picked (ShapeTitlePositionPreference and its picker).
 * The callers read the ordinal: 1 and 3 preview and sort horizontally, 2 vertically, 4 by the
 * parallel-lines index; ordinal 0 has no title position and fails there.
 */
enum class ShapeType {
    UNSUPPORTED,
    HORIZONTAL_LINE,
    VERTICAL_LINE,
    EXTENDED_HORIZONTAL_LINE,
    PROFILE,
}

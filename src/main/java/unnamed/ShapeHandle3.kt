package unnamed

/** The part of a rectangle a drag holds: none, the whole shape, a corner or a side. */
enum class ShapeHandle3 {
    None, Entire, TopLeft, TopRight, BottomLeft, BottomRight, LeftSide, TopSide, RightSide, BottomSide
}

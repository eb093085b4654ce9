package unnamed

/**
 * The part of a Fibonacci shape a drag moves: one of its two points, the whole shape, or a corner
 * of its box.
 */
enum class DragTarget {
    None,
    Start,
    Stop,
    Entire,
    TopLeft,
    TopRight,
    BottomLeft,
    BottomRight,
}

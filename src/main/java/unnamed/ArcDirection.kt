package unnamed

/** The turn, as seen on the screen, from a segment's direction to its perpendicular. */
enum class ArcDirection {
    CW,
    CCW,
}

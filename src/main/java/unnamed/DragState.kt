package unnamed

/** What a one-point shape's touch moves: nothing, its point, or the whole shape. */
enum class DragState {
    None,
    Start,
    Entire,
}

package unnamed

/** What a two-point shape's touch moves: nothing, its first or its second point, or all of it. */
enum class DragPart {
    None,
    Start,
    Stop,
    Entire,
}

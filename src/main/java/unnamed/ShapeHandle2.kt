package unnamed

/** The part of a three-point shape (pitchfork) being dragged. */
enum class ShapeHandle2 { None, Entire, Start, Stop, Middle }

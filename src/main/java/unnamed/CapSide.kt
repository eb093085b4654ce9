package unnamed

/** The end of a line a cap is drawn at. */
enum class CapSide {
    START,
    END,
}

package unnamed

/** The transfer form's field that a paste fills. */
enum class ClipboardTarget {
    Address,
    Amount,
}

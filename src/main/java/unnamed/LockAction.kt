package unnamed

/** What the app lock screen does with its row of PIN dots. */
enum class LockAction {
    ADD_DOT,
    REMOVE_DOT,
    WRONG_PIN,
}

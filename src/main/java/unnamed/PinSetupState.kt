package unnamed

/** The PIN setup's steps: the new PIN, then its repetition. */
enum class PinSetupState {
    DEFAULT,
    CONFIRMATION
}

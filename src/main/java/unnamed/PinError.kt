package unnamed

/**
 * Why a new wallet PIN was refused, in the order the setup checks run.
 */
enum class PinError {
    PinIsEmpty,
    PinIsTooShort,
    RepeatPinIsEmpty,
    PinsAreNotMatch
}

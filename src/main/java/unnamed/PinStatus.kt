package unnamed

/**
 * Where the PIN setup stands: its step, whether Next may be pressed (the PIN has its minimum
 * length), a repetition that doesn't match, and the PIN saved.
 */
data class PinStatus(
    val step: PinSetupState,
    val canProceed: Boolean,
    val mismatch: Boolean = false,
    val saved: Boolean = false
)

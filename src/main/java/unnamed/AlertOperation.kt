package unnamed

/**
 * How the operands of an advanced alert are compared; stored in Room and sent by name.
 */
enum class AlertOperation {
    Crossing,
}

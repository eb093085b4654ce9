package unnamed

/**
 * Wire form of an advanced alert operand; the Moshi setup reads and writes the subtypes by their
 * "type" label.
 */
interface AdvAlertOperand

package unnamed

/**
 * Base of the effects that the edit loops hand on to their effect handlers; [kind] names the loop
 * family the effect belongs to.
 */
abstract class AlertEvent(val kind: Int)

package unnamed

/**
 * Marks the screen that hosts the sign-in fragments; their clicks walk up the parent fragments to
 * the nearest one, falling back to the activity.
 */
interface SignInHost

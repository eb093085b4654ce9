package unnamed

/**
 * The screen that hosts the add-account form (AddAccountActivity); AddAccountFragment looks it up
 * among its parents.
 */
interface AddAccountHost

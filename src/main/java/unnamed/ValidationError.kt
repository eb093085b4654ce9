package unnamed

/**
 * First problem that blocks saving an advanced alert; the edit form marks the field it names.
 */
interface ValidationError

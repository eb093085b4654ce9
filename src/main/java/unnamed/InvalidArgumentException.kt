/*
 * IllegalArgumentException subtype that passes its message straight through.
 */
package unnamed

class InvalidArgumentException(msg: String) : IllegalArgumentException(msg)

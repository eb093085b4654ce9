/*
 * Holds a two-dimensional float offset whose x and y both default to zero.
 */
package unnamed

data class QrOffset(val x: Float = 0f, val y: Float = 0f)

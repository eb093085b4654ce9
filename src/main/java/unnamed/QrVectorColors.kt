/*
 * Groups four paint providers, one per QR drawing role, with data-class equality.
 */
package unnamed

data class QrVectorColors(
    val dark: PaintProvider,
    val light: PaintProvider,
    val ball: PaintProvider,
    val frame: PaintProvider
)

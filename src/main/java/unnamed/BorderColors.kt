package unnamed

import androidx.compose.ui.graphics.Color

/** The paywall experiment page's colours: the brand colour of borders and icons, and the cards' fill. */
object BorderColors {
    val base: Color = Color(0xFF10B981)
    val surface: Color = Color(0xFF181B20)
    val IconTint: Color = base
}

/*
 * Holds the kit's UI color palette. The constructor takes the base accent, foreground, background,
 * glass and status colors. Each alpha variant below is derived once at construction by copying a
 * base color with a fixed opacity.
 */
package unnamed

import androidx.compose.ui.graphics.Color

internal data class AppKitColors(
    val accent100: Color,
    val accent90: Color,
    val accent80: Color,
    val foreground: ModalColors,
    val background: ModalColors,
    val grayGlass: Color,
    val success: Color,
    val error: Color,
    val teal: Color,
    val magenta: Color,
    val indigo: Color,
    val orange: Color,
    val purple: Color
) {

    val white: Color = Color.White

    val black: Color = Color.Black

    /**
     * A variant keeps the base RGB and replaces only alpha, so 0.2f gives 20% opacity. These are
     * body properties, so data-class equality ignores them. copy() recomputes them from the new
     * base colors.
     */
    val accent100Alpha20: Color = accent100.copy(alpha = 0.2f)

    val accent100Alpha10: Color = accent100.copy(alpha = 0.1f)

    val successAlpha15 = success.copy(alpha = 0.15f)

    val accent100Alpha15 = accent100.copy(alpha = 0.15f)

    val grayGlassAlpha02: Color = grayGlass.copy(alpha = 0.02f)

    val grayGlassAlpha05: Color = grayGlass.copy(alpha = 0.05f)

    val grayGlassAlpha10: Color = grayGlass.copy(alpha = 0.1f)

    val grayGlassAlpha15: Color = grayGlass.copy(alpha = 0.15f)

    val grayGlassAlpha20: Color = grayGlass.copy(alpha = 0.2f)

    val grayGlassAlpha25 = grayGlass.copy(alpha = 0.25f)

    val grayGlassAlpha30 = grayGlass.copy(alpha = 0.3f)
}

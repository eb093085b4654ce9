/*
 * Carries the accent, glass, success and error colors plus foreground and background values fixed
 * at construction, as an AppKitTheme.Colors implementation.
 */
package unnamed

import androidx.compose.ui.graphics.Color
import com.valtatix.appkit.ui.AppKitTheme

public class AppKitThemeColors(
    override val accent100: Color,
    override val accent90: Color,
    override val accent80: Color,
    override val foreground: yp1,
    override val background: yp1,
    override val grayGlass: Color,
    override val success: Color,
    override val error: Color,
) : AppKitTheme.Colors

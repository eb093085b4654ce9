/*
 * Wraps Compose content in a theme read from the Context's Material Components theme, picking the
 * adapter by variant and passing every flag through unchanged.
 */
package unnamed

import android.content.Context
import androidx.compose.runtime.Composable
import com.google.accompanist.themeadapter.material3.Mdc3Theme
import com.google.android.material.composethemeadapter.MdcTheme

@Composable
fun ThemeComposable(
    variant: Int,
    context: Context,
    enforceThemeOverlay: Boolean,
    setSystemBarStyle: Boolean,
    useThemeStatusBar: Boolean,
    setDynamicColorTheme: Boolean,
    useDynamicColorsIfAvailable: Boolean,
    content: @Composable () -> Unit,
) {
    // Variant 0 uses the Material 3 theme adapter, any other the Material 2 one
    when (variant) {
        // Arguments are passed by position, so both calls rely on the two adapters sharing this
        // order: context, then the five flags, then content.
        0 -> Mdc3Theme(
            context,
            enforceThemeOverlay,
            setSystemBarStyle,
            useThemeStatusBar,
            setDynamicColorTheme,
            useDynamicColorsIfAvailable,
            content,
        )

        else -> MdcTheme(
            context,
            enforceThemeOverlay,
            setSystemBarStyle,
            useThemeStatusBar,
            setDynamicColorTheme,
            useDynamicColorsIfAvailable,
            content,
        )
    }
}

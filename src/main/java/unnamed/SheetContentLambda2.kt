/*
 * Stores the captured values for one of two composable bodies and runs the body selected by type
 * when invoked with a Composer and a changed mask. Type 0 builds light and dark ThemeColors from
 * ThemeDefaults, lets colors from an attribute map override them, and hands both to
 * ThemeComposables.provideTheme with a remembered ComposeLambda3 over the sheet and flag as
 * content. Type 1 forwards its stored state and two composable functions, together with the
 * composer and mask, to h and returns its result. The fields are untyped, so invoke casts them
 * back according to type.
 */
package unnamed

import androidx.compose.material.BackdropScaffoldState
import androidx.compose.material.h
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.graphics.Color
import com.valtatix.appkit.R
import com.valtatix.appkit.ui.AppKitSheet

class SheetContentLambda2 : Function2<Any?, Any?, Any?> {
    /**
     * The meaning of first, second and third depends on type, and flag holds lastError for type 0
     * or the flag argument for type 1.
     */
    val type: Int
    val first: Any
    val second: Any
    val third: Any
    val flag: Boolean

    /**
     * Sets type 0, which stores the theme inputs used to build the sheet's palettes.
     */
    constructor(
        modalTheme: ThemeConfig,
        attrs: Map<Int, Color>,
        sheet: AppKitSheet,
        lastError: Boolean
    ) {
        type = 0
        first = modalTheme
        second = attrs
        third = sheet
        flag = lastError
    }

    /**
     * Sets type 1, whose invoke forwards these values unchanged.
     */
    constructor(
        flag: Boolean,
        state: BackdropScaffoldState,
        content: Function2<Composer, Int, Unit>,
        backContent: Function2<Composer, Int, Unit>
    ) {
        type = 1
        this.flag = flag
        first = state
        second = content
        third = backContent
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (type) {
            0 -> {
                val modalTheme = first as ThemeConfig
                val attrs = second as Map<Int, Color>
                val sheet = third as AppKitSheet
                val composer = p1 as Composer
                val changed = p2 as Int
                // The first argument is true unless the low two bits of changed equal 2. For
                // example, changed = 2 gives false and changed = 3 gives true. When the composer
                // declines, skipToGroupEnd in the else branch skips the body.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    // Tracing runs only while a trace is active, and the calls nest: the outer
                    // start pairs with the final traceEventEnd, and the light and dark starts each
                    // close before the next section begins.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -854706627, changed, -1,
                            "com.valtatix.appkit.ui.AppKitSheet.onCreateView.<anonymous>.<anonymous> (AppKitSheet.kt:65)"
                        )
                    }
                    // Light palette, overridden by the colors set in the sheet's attributes
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1969837192, 0, -1,
                            "com.valtatix.appkit.ui.getLightModeColors (AppKitSheet.kt:123)"
                        )
                    }
                    val lightPalette = ThemeDefaults.lightColors()
                    // The returned pair supplies the foreground as first and the background as
                    // second.
                    val mappedLight = ModalColorMapping.toModalColorPalettes(attrs, lightPalette)
                    val lightForeground = mappedLight.first
                    val lightBackground = mappedLight.second
                    // Each color present in attrs replaces the palette default, and a missing key
                    // falls back. For example, a map without modalError uses lightPalette.error.
                    val lightAccent100 = attrs[R.attr.modalAccent100] ?: lightPalette.accent100
                    val lightAccent90 = attrs[R.attr.modalAccent90] ?: lightPalette.accent90
                    val lightAccent80 = attrs[R.attr.modalAccent80] ?: lightPalette.accent80
                    val lightGrayGlass = attrs[R.attr.modalGrayGlass] ?: lightPalette.grayGlass
                    val lightSuccess = attrs[R.attr.modalSuccess] ?: lightPalette.success
                    val lightError = attrs[R.attr.modalError] ?: lightPalette.error
                    // Arguments are positional: accent100, accent90, accent80, foreground,
                    // background, grayGlass, success, error.
                    val lightThemeColors = ThemeColors(
                        lightAccent100,
                        lightAccent90,
                        lightAccent80,
                        lightForeground,
                        lightBackground,
                        lightGrayGlass,
                        lightSuccess,
                        lightError
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }

                    // Dark palette, overridden the same way
                    if (isTraceInProgress()) {
                        traceEventStart(
                            223680532, 0, -1,
                            "com.valtatix.appkit.ui.getDarkModeColors (AppKitSheet.kt:139)"
                        )
                    }
                    val darkPalette = ThemeDefaults.darkColors()
                    // The same attrs map is read again, so any color it contains applies
                    // identically to the dark theme, and only missing entries differ from the
                    // light theme.
                    val mappedDark = ModalColorMapping.toModalColorPalettes(attrs, darkPalette)
                    val darkForeground = mappedDark.first
                    val darkBackground = mappedDark.second
                    val darkAccent100 = attrs[R.attr.modalAccent100] ?: darkPalette.accent100
                    val darkAccent90 = attrs[R.attr.modalAccent90] ?: darkPalette.accent90
                    val darkAccent80 = attrs[R.attr.modalAccent80] ?: darkPalette.accent80
                    val darkGrayGlass = attrs[R.attr.modalGrayGlass] ?: darkPalette.grayGlass
                    val darkSuccess = attrs[R.attr.modalSuccess] ?: darkPalette.success
                    val darkError = attrs[R.attr.modalError] ?: darkPalette.error
                    val darkThemeColors = ThemeColors(
                        darkAccent100,
                        darkAccent90,
                        darkAccent80,
                        darkForeground,
                        darkBackground,
                        darkGrayGlass,
                        darkSuccess,
                        darkError
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }

                    // The content lambda is remembered through the composer, and it captures the
                    // sheet and flag stored at construction.
                    ThemeComposables.provideTheme(
                        modalTheme,
                        lightThemeColors,
                        darkThemeColors,
                        rememberComposableLambda(
                            -68087433,
                            true,
                            ComposeLambda3(sheet, flag, 0),
                            composer,
                            54
                        ),
                        composer,
                        3072
                    )
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    composer.skipToGroupEnd()
                }
                // The body's value is Unit, whether it ran or was skipped.
                return Unit
            }
            else -> {
                // Any type other than 0 lands here, and only the second constructor sets one, with
                // type 1.
                val state = first as BackdropScaffoldState
                val function = second as Function2<Composer, Int, Unit>
                val function1 = third as Function2<Composer, Int, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                return h(flag, state, function, function1, composer, changed)
            }
        }
    }
}

/*
 * Holds a theme mode together with its light and dark colour sets.
 */
package unnamed

data class CustomComposition(val mode: ThemeMode, val lightColors: ThemeColors, val darkColors: ThemeColors,)

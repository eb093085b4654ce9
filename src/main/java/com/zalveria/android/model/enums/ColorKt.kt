/*
 * Picks colours from palettes, preferring ones not yet used as map values.
 */
package com.zalveria.android.model.enums

fun randomColor() = Color.userPalette.random()

fun nextUnusedColor(usedColors: Map<String, Color>, palette: List<Color>): Color {
    palette.forEach {
        if (!usedColors.containsValue(it)) return it
    }
    // If every palette entry is already used, it falls back to a random one, and an empty palette
    // throws.
    return palette.random()
}

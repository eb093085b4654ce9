@file:JvmName("ShapeDataKt")

package com.zalveria.android.model.entities

import com.zalveria.android.model.enums.Color

fun ShapeData.setColor(color: Color): ShapeData {
    // Shape types matched by ordinal: their title keeps its color and the second fill style is copied with visible = false
    return when (type.ordinal) {
        // Only the fill style at index 1 is changed; with fewer than two fill styles, only the
        // recoloring applies.
        15, 17, 18 -> copy(
            lineStyles = lineStyles.map { it.copy(color = color) },
            fillStyles = fillStyles.map { it.copy(color = color) }
                .mapIndexed { idx, style -> if (idx == 1) style.copy(visible = false) else style },
        )

        else -> copy(
            title = title.copy(color = color),
            lineStyles = lineStyles.map { it.copy(color = color) },
            fillStyles = fillStyles.map { it.copy(color = color) },
        )
    }
}

/*
 * Three-way direction of a position: up, down or neutral.
 */
package com.zalveria.android.model.enums

enum class PositionDirection {
    Up,
    Down,
    Neutral
}

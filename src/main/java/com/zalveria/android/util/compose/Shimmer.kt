/*
 * Builds a Compose brush for a loading shimmer. It is a faint white gradient whose end point
 * slides diagonally from the origin to (targetValue, targetValue) over one second, then jumps back
 * and repeats.
 */
package com.zalveria.android.util.compose

import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import com.zalveria.android.R

@Composable
fun shimmerBrush(targetValue: Float = 500f): Brush {
    val linearGradientColors = listOf(
        colorResource(id = R.color.white).copy(alpha = .1f),
        colorResource(id = R.color.white).copy(alpha = .13f),
        colorResource(id = R.color.white).copy(alpha = .1f),
    )
    // The transition is remembered, so the same animation carries on across recompositions.
    val transition = rememberInfiniteTransition()
    val translateAnimation = transition.animateFloat(
        initialValue = 0f,
        targetValue = targetValue,
        animationSpec = infiniteRepeatable(
            animation = tween(durationMillis = 1000),
            repeatMode = RepeatMode.Restart
        ),
    )
    // Reading the animated value here makes callers recompose each frame. With the default 500f
    // the gradient runs from (0,0) to at most (500,500).
    return Brush.linearGradient(
        colors = linearGradientColors,
        start = Offset.Zero,
        end = Offset(translateAnimation.value, translateAnimation.value)
    )
}

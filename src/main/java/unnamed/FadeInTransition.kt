/*
 * Defines a shared content-transition enter lambda that fades incoming content in over 700
 * milliseconds.
 */
package unnamed

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween

val FADE_IN: (AnimatedContentTransitionScope<Any>.() -> EnterTransition) = { fadeIn(animationSpec = tween(durationMillis = 700)) }

/*
 * Renders the given content with LocalContentColor set to the current MaterialTheme onBackground
 * color, so children default to that color.
 */
package unnamed

import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
inline fun MdcThemeLambda(crossinline content: @Composable () -> Unit) =
    CompositionLocalProvider(
        LocalContentColor provides MaterialTheme.colors.onBackground,
    ) { content() }

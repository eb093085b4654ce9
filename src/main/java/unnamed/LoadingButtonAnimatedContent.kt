/*
 * Content for AnimatedContent keyed on a loading flag: while loading it draws a progress indicator
 * in a fixed 48 dp box, otherwise it calls the supplied fallback content.
 */
package unnamed

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

class LoadingButtonAnimatedContent(
    private val modifier: Modifier,
    private val color: Color,
    private val fallbackContent: @Composable () -> Unit,
) {
    @Composable
    operator fun AnimatedContentScope.invoke(loading: Boolean) {
        if (loading) {
            // Size before padding leaves a 32 dp inner area (48 minus 8 on each side), inside
            // which the wrapContent modifiers centre the indicator.
            CircularProgressIndicator(
                modifier = modifier
                    .size(48.dp)
                    .padding(8.dp)
                    .wrapContentWidth(Alignment.CenterHorizontally)
                    .wrapContentHeight(Alignment.CenterVertically),
                color = color,
                strokeWidth = 4.dp,
            )
        } else {
            fallbackContent()
        }
    }
}

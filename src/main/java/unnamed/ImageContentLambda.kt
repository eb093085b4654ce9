/*
 * Holds the arguments of one Content call so Compose can run it again on recomposition; invoke
 * passes them back to Content together with the current composer.
 */
package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import kotlin.jvm.internal.Lambda

class ImageContentLambda(
    val modifier: Modifier,
    val painter: PainterHolder,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val colorFilter: ColorFilter?,
    val flags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        // The changed argument is not used; the stored flags, with their lowest bit set, go
        // through updateChangedFlags.
        ContentKt.Content(modifier, painter, alignment, contentScale, colorFilter, composer, updateChangedFlags(flags or 1))
    }
}

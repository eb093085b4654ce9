/*
 * A two-argument function object that holds an image model and its display settings. When it is
 * called with a Composer, it renders the image through ImageViews.ModelImage, forwarding every
 * stored value unchanged apart from the two change masks.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import kotlin.jvm.internal.Lambda

class ImageComposable(
    private val item: ImageModel,
    private val modifier: Modifier,
    private val onClick: ((Offset) -> Unit)?,
    private val alignment: Alignment,
    private val contentScale: ContentScale,
    private val colorFilter: ColorFilter?,
    private val flags: Int,
    private val changed: Int,
    private val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * The Int argument is ignored. The stored changed mask gets its lowest bit set, then it and
     * changedFlags each go through updateChangedFlags before the call.
     */
    override fun invoke(composer: Composer, unusedParameter: Int) {
        ImageViews.ModelImage(
            item,
            modifier,
            onClick,
            alignment,
            contentScale,
            colorFilter,
            flags,
            composer,
            updateChangedFlags(changed or 1),
            updateChangedFlags(changedFlags)
        )
    }
}

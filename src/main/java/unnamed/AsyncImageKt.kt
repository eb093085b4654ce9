/*
 * Turns the request held by an AsyncImageState into a painter and lays it out. AsyncImage first
 * makes sure the request carries a size resolver, then rejects data types and targets it does not
 * handle. It then pushes the current arguments into one remembered AsyncImagePainter on each
 * recomposition. Content draws that painter in a single Layout node clipped to its bounds and
 * measured by UseMinConstraintsMeasurePolicy. A ConstraintsSizeResolver is also chained into the
 * modifier so it sits in the layout chain.
 */
package unnamed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode

/**
 * Executes the request held by [state] asynchronously and renders the result.
 */
@Composable
fun AsyncImage(
    state: AsyncImageState,
    modifier: Modifier,
    transform: (AsyncImagePainter.State) -> AsyncImagePainter.State,
    alignment: Alignment,
    contentScale: ContentScale,
    colorFilter: ColorFilter?,
    filterQuality: Int
) {
    // Attach a size resolver unless the request already defines one.
    val model = state.model
    val request = if (model.defined.sizeResolver != null) {
        model
    } else {
        // ContentScale.None selects OriginalSizeResolver; every other scale uses a
        // ConstraintsSizeResolver that is remembered, so the same instance survives recomposition.
        val sizeResolver: SizeResolver = if (contentScale == ContentScale.None) {
            OriginalSizeResolver
        } else {
            remember { ConstraintsSizeResolver() }
        }
        // Keyed on model and resolver, the copied request is rebuilt only when one of them
        // changes, not on every recomposition.
        remember(model, sizeResolver) {
            val builder = model.newBuilder()
            builder.sizeResolver = sizeResolver
            builder.resetResolvedValues()
            builder.build()
        }
    }

    val imageLoader = state.imageLoader
    val imageRequest = if (request != null) {
        request
    } else {
        val context = LocalContext.current
        remember(context, request) {
            val builder = ImageRequestBuilder(context)
            builder.data = request
            builder.build()
        }
    }

    // Data types that cannot be loaded through the painter are rejected up front.
    when (imageRequest.data) {
        is ImageRequestBuilder -> throw IllegalArgumentException("Unsupported type: ImageRequest.Builder. Did you forget to call ImageRequest.Builder.build()?")
        is ImageBitmap -> unsupportedData("ImageBitmap")
        is ImageVector -> unsupportedData("ImageVector")
        is Painter -> unsupportedData("Painter")
    }
    // This check runs after the data type checks, so a request with a non-null target fails here
    // with IllegalArgumentException.
    if (imageRequest.target != null) {
        throw IllegalArgumentException("request.target must be null.")
    }

    // The painter is created once; later recompositions only reassign its properties, so new
    // arguments reach the same instance before onRemembered runs.
    val painter = remember { AsyncImagePainter(imageRequest, imageLoader) }
    painter.transform = transform
    painter.contentScale = contentScale
    painter.filterQuality = filterQuality
    painter.isPreview = LocalInspectionMode.current
    painter.imageLoader = imageLoader
    painter.request = imageRequest
    painter.onRemembered()

    // Only a ConstraintsSizeResolver is added to the modifier; other resolvers leave the modifier
    // unchanged.
    val sizeResolver = request.sizeResolver
    Content(
        if (sizeResolver is ConstraintsSizeResolver) modifier.then(sizeResolver) else modifier,
        painter, alignment, contentScale, colorFilter
    )
}

/**
 * Draws [painter] in a single layout node clipped to its bounds.
 */
@Composable
fun Content(
    modifier: Modifier, painter: AsyncImagePainter,
    alignment: Alignment, contentScale: ContentScale, colorFilter: ColorFilter?
) = Layout(
    modifier = modifier.clipToBounds().then(ContentPainterModifier(painter, alignment, contentScale, colorFilter)),
    measurePolicy = UseMinConstraintsMeasurePolicy
)

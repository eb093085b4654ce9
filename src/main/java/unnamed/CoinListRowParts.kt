/*
 * Small Compose pieces for list rows: an image shown through a classic ImageView that Glide fills,
 * and a one-dp divider line.
 */
package unnamed

import android.widget.ImageView
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide
import com.zalveria.android.R

/** An image loaded from [url] with Glide. */
@Composable
fun ImageFromUrl(url: String, contentDescription: String?, modifier: Modifier = Modifier, contentScale: ContentScale = ContentScale.Fit) {
    // factory makes the ImageView once; update runs after that and again on recomposition,
    // resetting the description and scale type and starting a new Glide load. Only Crop maps to
    // CENTER_CROP; every other ContentScale shows as FIT_CENTER.
    AndroidView(
        factory = { ImageView(it) },
        modifier = modifier,
        update = {
            it.contentDescription = contentDescription
            it.scaleType = if (contentScale == ContentScale.Crop) ImageView.ScaleType.CENTER_CROP else ImageView.ScaleType.FIT_CENTER
            Glide.with(it).load(url).into(it)
        }
    )
}

/** The thin line below a list row. */
@Composable
fun ItemDivider() {
    Box(Modifier.fillMaxWidth().height(1.dp).background(colorResource(R.color.divider)))
}

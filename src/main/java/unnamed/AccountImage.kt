/*
 * Draws a 64dp circular account picture inside an 8dp translucent ring. When an image reference is
 * given, it is loaded asynchronously with a crossfade. Otherwise a five-stop linear gradient fills
 * the circle. The gradient is built from the first six hex characters of the address, without any
 * leading "0x". parseHexColor turns them into RGB, and blendTowardWhite lightens that colour by
 * fractions 0, 0.15, 0.30, 0.45 and 0.60. If parsing fails, the same gradient is built from a
 * fixed default colour.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import kotlin.math.roundToInt

@Composable
fun AccountAvatar(image: String) {
    val colors = AppKitTheme.colors
    // The request uses the composition's Context and fades the loaded image in; it is rebuilt on
    // every recomposition and passed to AsyncImage as the model.
    val request = ImageRequest.Builder(LocalContext.current).data(image).crossfade(true)
    Box(
        modifier = Modifier
            .border(8.dp, colors.grayGlassAlpha05, CircleShape)
            .padding(8.dp)
            .size(64.dp),
        contentAlignment = Alignment.TopStart
    ) {
        AsyncImage(
            model = request.build(),
            contentDescription = null
        )
    }
}

@Composable
fun AccountImage(
    address: String,
    image: String?,
) {
    if (image != null) {
       AccountAvatar(image)
    } else {
        val defaultColor = "4287f5"
        val colors = AppKitTheme.colors
        // Five steps from the address colour towards white
        val gradientColors = try {
            val cleanedAddress = Regex("^0x")
                .replace(address.lowercase(), "")
            // Example: "0xAB12" becomes "ab12", which has four characters and is padded with its
            // last one to "ab1222". A bare "0x" leaves an empty string and takes the default
            // colour.
            val stableBytes = if (cleanedAddress.length >= 6) {
                cleanedAddress.substring(0, 6)
            } else if (cleanedAddress.isNotEmpty()) {
                cleanedAddress.padEnd(6, cleanedAddress.last())
            } else {
                defaultColor
            }
            // A non-hex character here makes parseHexColor throw NumberFormatException, and the
            // catch below then builds the default gradient instead.
            val baseRgb = parseHexColor(stableBytes)
            (0..4).map { index ->
                val lightenFactor = index * 0.15
                val rgb = blendTowardWhite(baseRgb, lightenFactor)
                Color(rgb.first, rgb.second, rgb.third)
            }
        } catch (e: Exception) {
            val baseRgb = parseHexColor(defaultColor)
            (0..4).map { index ->
                val lightenFactor = index * 0.15
                val rgb = blendTowardWhite(baseRgb, lightenFactor)
                Color(rgb.first, rgb.second, rgb.third)
            }
        }
        Box(
            modifier = Modifier
                .border(8.dp, colors.grayGlassAlpha05, CircleShape)
                .padding(8.dp)
                .size(64.dp)
                .background(
                    Brush.linearGradient(gradientColors),
                    CircleShape
                )
        )
    }
}

/**
 * Reads the string as a base-16 number and keeps its low 24 bits as red, green and blue; "ab1222"
 * gives (171, 18, 34).
 */
fun parseHexColor(hex: String): Triple<Int, Int, Int> {
    val decimal = hex.toLong(16)
    val r = (decimal shr 16 and 0xFF).toInt()
    val g = (decimal shr 8 and 0xFF).toInt()
    val b = (decimal and 0xFF).toInt()
    return Triple(r, g, b)
}

/**
 * Moves each channel the given fraction of the way to 255; red 171 at 0.15 becomes 171 + 84 × 0.15
 * = 183.6, rounded to 184.
 */
fun blendTowardWhite(rgb: Triple<Int, Int, Int>, fraction: Double): Triple<Int, Int, Int> {
    val (r, g, b) = rgb
    val newR = r + (255 - r) * fraction
    val newG = g + (255 - g) * fraction
    val newB = b + (255 - b) * fraction
    return Triple(newR.roundToInt(), newG.roundToInt(), newB.roundToInt())
}

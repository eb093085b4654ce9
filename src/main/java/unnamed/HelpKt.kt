/*
 * Stateless Compose pieces for help and network screens: a centered illustration, title and body
 * block, and a network notice whose link only forwards taps to the caller's onClick. Nothing is
 * remembered between recompositions, so every call redraws from its arguments and from AppKitTheme
 * values.
 */
package unnamed

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalveria.android.R

/**
 * assets are drawable resource ids loaded as vector images. Each image is 60dp square with 5dp on
 * both sides, so three assets take 3 × 70 = 210dp of width. An empty list leaves an empty row, but
 * the 20dp spacer below still appears.
 */
@Composable
fun HelpSection(
    title: String,
    body: String,
    assets: List<Int>
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
            // contentDescription is null, so accessibility services treat the images as
            // decorative.
            assets.forEach { img ->
                Image(
                    imageVector = ImageVector.vectorResource(id = img),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(horizontal = 5.dp)
                        .size(60.dp)
                )
            }
        }
        Spacer(modifier = Modifier.height(20.dp))
        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppKitTheme.typo.title
        )
        Spacer(modifier = Modifier.height(8.dp))
        // Only the color differs from the paragraph style, copied in as the theme's secondary text
        // color.
        Text(
            text = body,
            textAlign = TextAlign.Center,
            style = AppKitTheme.typo.paragraph.copy(color = AppKitTheme.colors.text.secondary)
        )
    }
}

/**
 * Emits its elements straight into the caller's layout with no container of its own, so they stack
 * vertically only inside a Column-like parent.
 */
@Composable
fun NetworkBottomSection(onClick: () -> Unit) {
    SectionDivider(null)
    VerticalSpacer(height = 12.dp)
    Text(
        text = "Your connected wallet may not support some of the networks available for this dApp",
        style = AppKitTheme.typo.small.copy(
            color = AppKitTheme.colors.text.tertiary
        ),
        modifier = Modifier.padding(horizontal = 12.dp),
        textAlign = TextAlign.Center
    )
    VerticalSpacer(height = 12.dp)
    WhatIsNetworkLink(onClick = onClick)
}

@Composable
fun WhatIsNetworkLink(onClick: () -> Unit) {
    // The Int passed to RoundedCornerShape is a percentage of the shape's shorter side, not a dp
    // size.
    TransparentSurface(shape = RoundedCornerShape(70)) {
        // clickable comes before padding, so the 8dp padding lies inside the touch target and taps
        // on it still fire onClick.
        Row(
            modifier = Modifier
                .clickable(onClick = onClick)
                .padding(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_info_16),
                contentDescription = null,
                modifier = Modifier.size(16.dp)
            )
            HorizontalSpacer(width = 6.dp)
            Text(
                text = "What is a network?",
                style = AppKitTheme.typo.small.copy(
                    color = AppKitTheme.colors.text.tertiary
                )
            )
        }
    }
}

/*
 * Draws a full-width, centered card cell inside 16 dp padding: a 24 dp tinted icon above a label
 * and a smaller, secondary description.
 */
package unnamed

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

@Composable
fun CardRowComposable(
    @DrawableRes iconRes: Int,
    label: String,
    description: String
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // With contentDescription null, accessibility services skip the icon and announce only the
        // two texts.
        Icon(
            painter = painterResource(id = iconRes),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = HeroIconColor
        )
        // The 12 dp gap separates the icon from the label, while only 4 dp separates the label
        // from the description, so the two texts read as one group.
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = label,
            style = MaterialTheme.typography.labelMedium
        )
        Spacer(modifier = Modifier.height(4.dp))
        // Normal weight overrides any weight in labelSmall, and SecondaryText sets this line apart
        // from the label.
        Text(
            text = description,
            style = MaterialTheme.typography.labelSmall,
            color = SecondaryText,
            fontWeight = FontWeight.Normal
        )
    }
}

/*
 * Lays out a padded card body: a title row with a small icon, a label row with trailing text, a
 * full-width progress bar, and an optional description underneath. Fixed spacers of 14, 8 and 14
 * dp separate these blocks, and the last spacer and text appear only when a description is given.
 */
package unnamed

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MetricCardContent(
    progress: Float,
    description: String?,
    descriptionColor: Color,
    title: String,
    iconRes: Int,
    label: String,
    trailingText: String,
) {
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // SpaceBetween pushes the title to the start edge and the icon to the end edge, centred
        // vertically against each other.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The explicit 18.sp size and SemiBold weight take precedence over those of the
            // titleSmall style.
            Text(
                text = title,
                fontSize = 18.sp,
                fontWeight = FontWeight.SemiBold,
                style = MaterialTheme.typography.titleSmall,
            )
            // A null contentDescription marks the icon as decorative, so accessibility services
            // skip it.
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = BorderColors.IconTint
            )
        }

        Spacer(modifier = Modifier.height(14.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = label,
                color = secondaryTextColor,
                style = MaterialTheme.typography.bodyMedium,
            )
            // Tinted with the primary colour to match the progress bar below, while the label uses
            // the secondary text colour.
            Text(
                text = trailingText,
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.bodyMedium,
            )
        }

        Spacer(modifier = androidx.compose.ui.Modifier.height(8.dp))

        // progress is read through a lambda as a fraction of the width, so 0.25 fills a quarter of
        // it. The 8 dp bar is clipped to 2 dp rounded corners, and the empty drawStopIndicator
        // leaves no mark at the track's end.
        LinearProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .clip(RoundedCornerShape(2.dp)),
            color = MaterialTheme.colorScheme.primary,
            trackColor = dividerColor,
            strokeCap = StrokeCap.Round,
            drawStopIndicator = {}
        )

        // With a null description the column ends right after the progress bar.
        if (description != null) {
            Spacer(modifier = androidx.compose.ui.Modifier.height(14.dp))

            Text(
                text = description,
                color = descriptionColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/*
 * Draws one tappable category row with three weighted columns. The first shows the name, the coin
 * count in brackets and the market cap below them. The second and third show the 24h and 30d
 * changes, each coloured by its own negative flag. A divider follows the row. Tapping anywhere in
 * the row hands the same item back through onClick.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalveria.android.R

@Composable
fun CategoryListItem(item: CategoryListItemModel, onClick: (item: CategoryListItemModel) -> Unit) {

    // The colours are read from resources on each recomposition, so they follow whatever resource
    // set is active, such as a dark theme.
    val askColor = colorResource(id = R.color.text_ask)
    val bidColor = colorResource(id = R.color.text_bid)
    val bodyDarkColor = colorResource(id = R.color.text_body_dark)
    val minorDarkColor = colorResource(id = R.color.text_minor_dark)

    // The condensed device font is used only for the coin count and the two percentage values,
    // which keeps those short numbers narrow.
    val mySystemFontFamily = FontFamily(Font(DeviceFontFamilyName("sans-serif-condensed")))

    // Because clickable comes before padding, the 16dp side margins also respond to taps. The
    // fixed 54dp height keeps every row the same size.
    Row(
        modifier = Modifier
            .clickable { onClick(item) }
            .fillMaxWidth()
            .height(54.dp)
            .padding(
                start = 16.dp,
                end = 16.dp
            ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {

        // The weights 4, 1 and 1 split the row's width in the ratio 4:1:1, so 300dp gives at most
        // 200, 50 and 50. With fill set to false, a column may take less than its share.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(4f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Row(
                modifier = Modifier
                    .wrapContentWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                // The name carries a weight while the count does not. The count is therefore
                // measured first, and the name shrinks and ellipsizes into the space that is left.
                // A null name shows as empty text.
                Text(
                    text = item.name.orEmpty(),
                    modifier = Modifier
                        .wrapContentWidth()
                        .weight(1f, false),
                    style = MaterialTheme.typography.bodyLarge,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    color = bodyDarkColor
                )

                // A null coins list shows as "(0)". Otherwise this shows the number of entries,
                // for example "(12)".
                Text(
                    text = "(${item.coins?.count() ?: 0})",
                    modifier = Modifier
                        .wrapContentWidth()
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp),
                    style = MaterialTheme.typography.labelMedium,
                    fontSize = 10.sp,
                    color = minorDarkColor,
                    fontFamily = mySystemFontFamily,
                    overflow = TextOverflow.Visible,
                    maxLines = 1
                )
            }

            // The market cap is printed through string interpolation, with no formatting applied
            // here.
            Text(
                text = "${item.marketCap}",
                modifier = Modifier.padding(top = 2.dp),
                style = MaterialTheme.typography.labelMedium,
                maxLines = 1,
                color = minorDarkColor
            )
        }

        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f, false),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "24h",
                style = MaterialTheme.typography.labelMedium,
                fontSize = 12.sp,
                color = minorDarkColor
            )
            // Only is24hNegative == true selects the ask colour. Both false and null fall back to
            // the bid colour.
            Text(
                text = "${item.changePercent24h}",
                modifier = Modifier,
                style = MaterialTheme.typography.bodyMedium,
                color = if (item.is24hNegative == true) askColor else bidColor,
                fontFamily = mySystemFontFamily,
                maxLines = 1
            )
        }

        // Here the weight comes before an 8dp padding, whereas the other columns put a 16dp
        // padding before the weight.
        Column(
            modifier = Modifier
                .weight(1f, false)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = "30d",
                style = MaterialTheme.typography.labelMedium,
                fontSize = 12.sp,
                color = minorDarkColor
            )
            Text(
                text = "${item.changePercent30d}",
                modifier = Modifier,
                style = MaterialTheme.typography.bodyMedium,
                color = if (item.is30dNegative == true) askColor else bidColor,
                fontFamily = mySystemFontFamily,
                maxLines = 1
            )
        }
    }

    // The divider is emitted as a sibling of the Row, so the caller's layout decides where it
    // lands.
    ListItemDivider()
}

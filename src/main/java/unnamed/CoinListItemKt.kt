/*
 * Draws one clickable list row with Compose, then a divider under it. Left to right, the row holds
 * a rank, a round icon or a placeholder, a middle area with the name column and the price, and a
 * trailing value. The OrderModel passed in picks both the trailing text and its color, and is
 * handed back with the row data to onClick on a tap. The middle area's measured pixel width is
 * written to an AreaShapeList holder in onSizeChanged. During composition that width is read back
 * to cap the name column.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zalveria.android.R

@Composable
fun CoinListItem(
    change: OrderModel,
    item: CoinRowData,
    onClick: (CoinRowData, OrderModel) -> Unit
) {
    val colorAsk = colorResource(id = R.color.text_ask)
    val colorBid = colorResource(id = R.color.text_bid)
    val colorBody = colorResource(id = R.color.text_body_dark)
    val colorMinor = colorResource(id = R.color.text_minor_dark)
    // Condensed device font, used only for the trailing value through the FontFamily built below.
    var mediumFontFamily = Font(DeviceFontFamilyName("sans-serif-condensed"))
    val type = MaterialTheme.typography
    Row(
        modifier = Modifier
            .clickable { onClick(item, change) }
            .fillMaxWidth()
            .height(54.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A null rank shows "#". The weights 0.6, 3 and 1 share the width left after the fixed
        // 24.dp icon. Roughly 13%, 65% and 22% of it go to the rank, the middle area and the
        // trailing value.
        Text(
            text = item.rank?.toString() ?: "#",
            modifier = Modifier
                .wrapContentWidth()
                .weight(0.6f),
            color = colorBody,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = type.bodyMedium,
        )
        // A row without an icon URL gets a 24.dp filled spacer in its place, so the following
        // columns stay aligned with rows that have one.
        if (item.iconUrl != null) {
            val stringResource = stringResource(id = R.string.coin_icon)
            ImageFromUrl(
                url = item.iconUrl!!,
                contentDescription = stringResource,
                modifier = Modifier
                    .size(24.dp)
                    .clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
        } else {
            val colorResource = colorResource(id = R.color.icon_secondary)
            Spacer(
                modifier = Modifier
                    .size(24.dp)
                    .background(colorResource)
                    .clip(CircleShape)
            )
        }
        // A new holder is made on every composition, so any width it carries comes from this
        // composition's size callback.
        val AreaShapeList = AreaShapeList(0)
        Row(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .weight(3f)
                .onSizeChanged {
                    // need prepare approximate width of Name Column
                    AreaShapeList.a = it.width
                },
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // need prepare approximate width of Name Column
            val currentDensity = LocalDensity.current
            // A null width converts to null and picks the 120.dp fallback below. Otherwise pixels
            // become dp at the current density.
            val AreaShapeList =
                AreaShapeList.a?.let { with(currentDensity) { it.toDp() } }
            // The name column may take at most 70% of the middle area. At density 2, an area 400
            // px wide becomes 200.dp, so the cap is 140.dp. The rest is left for the price.
            Column(
                modifier = Modifier.widthIn(
                    max = when (AreaShapeList) {
                        null -> 120.dp
                        else -> AreaShapeList * 0.7f
                    }
                ),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = item.name,
                    modifier = Modifier.wrapContentWidth(),
                    color = colorBody,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = type.bodyMedium,
                )
                // Only one line goes under the name. A subtitle wins over a warning, and when both
                // are null the name stands alone.
                when {
                    item.subtitle != null -> {
                        Text(
                            text = item.subtitle!!.toString(),
                            modifier = Modifier
                                .padding(top = 2.dp),
                            color = colorMinor,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = type.labelMedium
                        )
                    }
                    // The warning text and icon share one row. The icon is tinted with the same
                    // minor color as the text.
                    item.warningText != null -> {
                        Row(
                            modifier = Modifier
                                .padding(top = 2.dp),
                            horizontalArrangement = Arrangement.Start,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Text(
                                text = item.warningText.toString(),
                                modifier = Modifier
                                    .padding(end = 2.dp),
                                color = colorMinor,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1,
                                style = type.labelMedium
                            )
                            Image(
                                painter = painterResource(
                                    id = R.drawable.ic_warning_16
                                ),
                                contentDescription = null,
                                contentScale = ContentScale.Fit,
                                modifier = Modifier
                                    .size(12.dp)
                                    .padding(bottom = 1.dp)
                                    .align(Alignment.CenterVertically),
                                colorFilter = ColorFilter.tint(
                                    colorMinor
                                )
                            )
                        }
                    }
                }
            }
            // The price shows only when priceText is an AnnotatedString. A null or any other type
            // gives an empty string, so the slot is still laid out.
            Text(
                text = ((item.priceText as? AnnotatedString) ?: AnnotatedString("")),
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentHeight(),
                color = colorBody,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                textAlign = TextAlign.End,
                style = type.bodyMedium,
                letterSpacing = 0.75.sp,
            )
        }
        // This `when` has no else branch and covers every OrderModel case. A new case fails to
        // compile here and in the matching `when` below until both are extended.
        val valueOf =
            when (change) {
                OrderModel.Name -> item.textByName
                OrderModel.ByVolume -> item.textByVolume
                OrderModel.ByVolumeMax -> item.textByVolumeMax
                OrderModel.ByChange -> item.textByChange
                OrderModel.ByChangeMax -> item.textByChangeMax
                OrderModel.ByUpdate -> item.textByUpdate
            }
        val fontFamily = FontFamily(listOf(mediumFontFamily))
        val up = when (change) {
            OrderModel.Name -> item.upByName
            OrderModel.ByVolume -> item.upByVolume
            OrderModel.ByVolumeMax -> item.upByVolumeMax
            OrderModel.ByChange -> item.upByChange
            OrderModel.ByChangeMax -> item.upByChangeMax
            OrderModel.ByUpdate -> item.upByUpdate
        }
        // The ask color appears only when the flag is true. Both false and null give the bid
        // color.
        val color = if (up == true) colorAsk else colorBid
        Text(
            text = valueOf,
            modifier = Modifier
                .padding(end = 16.dp)
                .weight(1F),
            color = color,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            textAlign = TextAlign.End,
            fontFamily = fontFamily,
            style = type.bodyMedium,
        )
    }
    // Emitted after the Row, so every item gets its own divider below it.
    ItemDivider()
}

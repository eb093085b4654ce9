/*
 * Draws a full-size empty-state screen in Compose: an icon, a title, an optional subtitle and an
 * optional retry button, stacked in a ConstraintLayout. The four references form one packed
 * vertical chain, so the stack sits as a centred block. The subtitle and retry button appear only
 * when their arguments are non-null. A preview renders every element with sample resources.
 */
package com.zalveria.android.util.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ChainStyle
import androidx.constraintlayout.compose.ConstraintLayout

import com.zalveria.android.R

@Composable
fun LayoutEmptyList(
    icon: Painter,
    title: String,
    subtitle: String? = null,
    retryClick: (() -> Unit)? = null,
) {
    // Built again on each recomposition; only the title uses this Montserrat medium weight, while
    // the subtitle takes its font from the theme's bodyMedium style.
    val monserrat = Font(
        R.font.montserrat_medium_500,
        FontWeight.W500,
        FontStyle.Normal
    )
    // Used only to clip the retry button, which also rounds its click ripple.
    val shape = RoundedCornerShape(64.dp)

    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
    ) {
        // All four references are created, and all four are chained, even when the subtitle or
        // retry button will not be emitted.
        val (_iconRef, _titleRef, _subTitleRef, _retryIconRef) = createRefs()
        // Packed style keeps the items touching one another and centres the group vertically
        // inside the full-height parent.
        createVerticalChain(
            _iconRef,
            _titleRef,
            _subTitleRef,
            _retryIconRef,
            chainStyle = ChainStyle.Packed
        )
        // Size is set before padding, so the 16dp bottom gap is taken from the 56dp box, leaving a
        // 56 by 40dp area for the painter.
        Image(
            painter = icon,
            contentDescription = "",
            modifier = Modifier
                .width(56.dp)
                .height(56.dp)
                .padding(
                    bottom = 16.dp
                )
                .constrainAs(_iconRef) {
                    end.linkTo(parent.end)
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(_titleRef.top)
                },
        )
        // The 24dp side padding keeps long, centred titles clear of the screen edges.
        Text(
            text = title,
            modifier = Modifier
                .padding(start = 24.dp, end = 24.dp)
                .constrainAs(_titleRef) {
                    top.linkTo(_iconRef.bottom)
                    bottom.linkTo(_subTitleRef.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                },
            color = colorResource(id = R.color.text_unselected),
            fontSize = 20.sp,
            fontFamily = FontFamily(listOf(monserrat)),
            textAlign = TextAlign.Center,
        )
        // Skipped entirely when subtitle is null, leaving its chain slot without a composable.
        subtitle?.let { txt ->
            Text(
                text = txt,
                modifier = Modifier
                    .padding(start = 24.dp, end = 24.dp, top = 8.dp)
                    .constrainAs(_subTitleRef) {
                        top.linkTo(_titleRef.bottom)
                        bottom.linkTo(_retryIconRef.top)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    },
                color = colorResource(id = R.color.text_hint_dark),
                fontSize = 14.sp,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Padding comes before clip and clickable, so the 16dp gap above the icon is neither
        // clipped nor tappable; only the icon area triggers the callback.
        retryClick?.let { click ->
            Image(
                painter = painterResource(id = R.drawable.ic_baseline_refresh_24),
                contentDescription = stringResource(id = R.string.connection_btn_retry),
                modifier = Modifier
                    .padding(top = 16.dp)
                    .clip(shape)
                    .clickable {
                        click()
                    }
                    .constrainAs(_retryIconRef) {
                        // Links to the subtitle's reference even when no subtitle was emitted.
                        top.linkTo(_subTitleRef.bottom)
                        bottom.linkTo(parent.bottom)
                        start.linkTo(parent.start)
                        end.linkTo(parent.end)
                    }
            )
        }
    }
}

/**
 * Passes a no-op retry callback so the preview also shows the retry button.
 */
@Preview
@Composable
fun LayoutEmptyListPreview() {
    LayoutEmptyList(
        icon = painterResource(id = R.drawable.ic_account_balance),
        title = stringResource(id = R.string.empty_exchange_accounts_title),
        subtitle = stringResource(id = R.string.empty_exchange_accounts_subtitle),
        retryClick = { },
    )
}

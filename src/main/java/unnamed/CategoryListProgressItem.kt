/*
 * Draws a loading placeholder for one category-list row: rounded bars filled with a shimmer brush,
 * sized like the row's text, then a divider. A fixed-height outer Row splits its width by weights
 * 4:1:1 into three columns. Each column holds an upper and a lower bar. The function takes no
 * parameters and keeps no state beyond the brush it creates on each call.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

import com.zalveria.android.util.compose.shimmerBrush

@Composable
fun CategoryListProgressItem() {
    // One brush is created per call and reused by all seven bars, so every bar paints with the
    // same fill.
    val shimmerBrush = shimmerBrush()
    // Shared 2dp corner radius that every bar is clipped to before the brush is applied.
    val shape = RoundedCornerShape(2.dp)
    // Every child is weighted, so the width left after the 16dp side padding is split 4:1:1. On a
    // 360dp screen, 328dp remains: the first column gets about 218.7dp and each of the other two
    // about 54.7dp, with each column's own start padding taken from inside its share.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(54.dp)
            .padding(start = 16.dp, end = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(4f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.wrapContentWidth(),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // With fill set to false, this box takes at most the title bar's 150dp and may
                // shrink on a narrow column, so the small 16dp bar that follows keeps its size.
                Box(Modifier.weight(1f, false), Alignment.Center) {
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .background(shimmerBrush)
                            .width(150.dp)
                            .height(16.dp)
                    )
                }
                // This overrides the Row's Top alignment so the 12dp bar sits centred against the
                // 16dp title bar.
                Box(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 4.dp),
                    contentAlignment = Alignment.Center
                ) {
                    Box(
                        modifier = Modifier
                            .clip(shape)
                            .background(shimmerBrush)
                            .width(16.dp)
                            .height(12.dp)
                    )
                }
            }
            Box(
                modifier = Modifier.padding(top = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(shimmerBrush)
                        .width(72.dp)
                        .height(14.dp)
                )
            }
        }
        // Matches the third column except that its start padding is 16dp instead of 8dp.
        Column(
            modifier = Modifier
                .padding(start = 16.dp)
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(shimmerBrush)
                    .width(24.dp)
                    .height(12.dp)
            )
            Box(modifier = Modifier.padding(top = 4.dp), Alignment.Center) {
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(shimmerBrush)
                        .width(36.dp)
                        .height(14.dp)
                )
            }
        }
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Box(
                modifier = Modifier
                    .clip(shape)
                    .background(shimmerBrush)
                    .width(24.dp)
                    .height(12.dp)
            )
            Box(
                modifier = Modifier.padding(top = 4.dp),
                contentAlignment = Alignment.Center
            ) {
                Box(
                    modifier = Modifier
                        .clip(shape)
                        .background(shimmerBrush)
                        .width(36.dp)
                        .height(14.dp)
                )
            }
        }
    }
    // Emitted after the Row as a second root element, so where it lands depends on the layout that
    // calls this function.
    ListItemDivider()
}

/*
 * Draws a month calendar card with a title naming the month, a row of weekday headers, a grid of
 * day cells and a two-entry legend. The grid size comes from leadingOffset and daysInMonth. Each
 * cell turns its grid position back into a day number, then styles days found in activeDays, or
 * equal to today, with a fill, an outline or both. ActiveDayColor and TodayColor are used by both
 * the cells and the legend dots, so they stay matched.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.zalveria.android.R

/**
 * leadingOffset is the number of blank cells before day 1 in the first row. Days in activeDays, or
 * a today value, outside 1..daysInMonth never match a drawn cell.
 */
@Composable
private fun CalendarCard(
    monthLabel: String,
    leadingOffset: Int,
    daysInMonth: Int,
    weekdayLabels: List<String>,
    activeDays: Set<Int>,
    today: Int,
    cellShape: RoundedCornerShape,
) {
    Column(modifier = Modifier.padding(16.dp)) {
        Text(
            text = stringResource(R.string.paywall_exp_activity_calendar, monthLabel),
            style = MaterialTheme.typography.titleSmall,
            fontWeight = FontWeight.SemiBold
        )
        Spacer(Modifier.height(20.dp))

        // Each label gets an equal weight, so the headers line up with the seven grid columns only
        // when weekdayLabels has exactly seven entries.
        Row(modifier = Modifier.fillMaxWidth()) {
            weekdayLabels.forEach { label ->
                Text(
                    text = label,
                    style = MaterialTheme.typography.bodySmall,
                    color = SecondaryTextColor,
                    modifier = Modifier.weight(1f),
                    textAlign = TextAlign.Center
                )
            }
        }
        Spacer(Modifier.height(6.dp))

        val totalCells = leadingOffset + daysInMonth
        // Rounds up to whole weeks: with offset 3 and 31 days, 34 cells give (34 + 6) / 7 = 5
        // rows, and the last cell stays blank.
        val rows = (totalCells + 6) / 7

        for (row in 0 until rows) {
            Row(modifier = Modifier.fillMaxWidth()) {
                for (col in 0 until 7) {
                    // Cells before the first day of the month stay empty
                    val index = row * 7 + col
                    // With offset 3, row 0 col 0 gives index 0 and day -2, while col 3 gives day
                    // 1, so negative days fill the leading cells.
                    val day = index - leadingOffset + 1
                    val isActive = day in activeDays
                    val isToday = day == today

                    // The outer Box is drawn for every cell, including blank ones, so each column
                    // keeps its equal weight and the grid does not shift.
                    Box(
                        modifier = Modifier
                            .weight(1f)
                            .height(36.dp)
                            .padding(2.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // Leaves both the leading cells (day < 1) and the trailing cells of the
                        // last row (day > daysInMonth) empty.
                        if (day in 1..daysInMonth) {
                            // The cell is clipped before the background is drawn so the fill takes
                            // cellShape. The border uses the same shape so outline and fill line
                            // up. Today takes precedence in the ordering, and combining it with
                            // active adds both styles.
                            val cellModifier = when {
                                isToday && isActive ->
                                    Modifier.fillMaxSize().clip(cellShape)
                                        .background(ActiveDayColor)
                                        .border(1.5.dp, TodayColor, cellShape)
                                isToday ->
                                    Modifier.fillMaxSize().clip(cellShape)
                                        .border(1.5.dp, TodayColor, cellShape)
                                isActive ->
                                    Modifier.fillMaxSize().clip(cellShape)
                                        .background(ActiveDayColor)
                                else ->
                                    Modifier.fillMaxSize()
                            }

                            Box(modifier = cellModifier, contentAlignment = Alignment.Center) {
                                Text(
                                    text = "$day",
                                    style = MaterialTheme.typography.bodySmall,
                                    color = when {
                                        // Text is white whenever the cell is today or active,
                                        // including a today cell with no fill.
                                        isToday || isActive -> Color.White
                                        else -> SecondaryTextColor
                                    },
                                    fontWeight = if (isToday) FontWeight.Bold else FontWeight.Normal,
                                    textAlign = TextAlign.Center
                                )
                            }
                        }
                    }
                }
            }
        }

        Spacer(Modifier.height(12.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // The legend reuses the grid's colours, so its dots match the cell styles above.
            LegendItem(
                dotColor = ActiveDayColor,
                label = stringResource(R.string.paywall_exp_legend_active)
            )
            Spacer(Modifier.size(16.dp))
            LegendItem(
                dotColor = TodayColor,
                label = stringResource(R.string.paywall_exp_legend_today)
            )
        }
    }
}

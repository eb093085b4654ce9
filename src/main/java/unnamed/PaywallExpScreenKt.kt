/*
 * Renders a paywall experiment screen from one PaywallExperimentModel as a single scrolling column
 * of Compose cards. PaywallExpScreen computes whether all three requirements (active days, trading
 * volume, alerts) are met and passes that flag to the header and the callout. The model also flows
 * unchanged into the metric cards, the calendar and the requirements section. Each card derives
 * its own display values from the model. The top-level colors and shapes are shared by every card
 * so the sections look alike. Date values go through the same seconds-or-milliseconds check before
 * SimpleDateFormat, using Locale.US so month abbreviations stay English.
 */
package unnamed

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.coerceAtLeast
import androidx.compose.ui.unit.dp
import com.zalveria.android.R
import java.text.DateFormatSymbols
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Tints the check icon and the badge text in the secured header.
 */
val darkColor: Color = Color(0xFF62AB6D)

/**
 * Used as the background of the 88.dp icon box in CardRowComposable.
 */
val dividerColor: Color = BorderColors.base.copy(alpha = 0.14f)

val mutedColor: Color = BorderColors.base.copy(alpha = 0.4f)

val secondaryTextColor: Color = Color.White.copy(alpha = 0.6f)

/**
 * Used only by CalloutCard as its fill, with borderStrokeColor as its outline.
 */
val tintBackgroundColor: Color =
    Color(0xFF10B981).copy(alpha = 0.05f)

val borderStrokeColor: Color = BorderColors.base.copy(alpha = 0.3f)

/**
 * Container color of the step, FAQ, requirements and fair-and-transparent cards, and the fill of
 * active calendar days.
 */
val accentColor: Color = Color(0xFF202223)

/**
 * 12.dp corners for ordinary cards; largeCardShape below gives 16.dp corners for the outer
 * sections.
 */
val cardShape = RoundedCornerShape(12.dp)

/**
 * Outline of the bordered status block at the top of PaywallExpScreen.
 */
val highlightColor: Color = BorderColors.base

val largeCardShape = RoundedCornerShape(16.dp)

@Composable
fun PaywallExpScreen(model: PaywallExperimentModel) {
    val paywallExpState = model
    // The "secured" state needs all three conditions. At least 15 date keys counts every key in
    // the list, not only those of the current month that CalendarCard shows. The volume must be at
    // least 20.0, and hasAlerts must be true. The thresholds must stay equal to requiredDays
    // and requiredVolume in the metric cards, or the header and the cards disagree.
    val requirementsMetForDisplay =
        paywallExpState.activeDays.size >= 15 &&
            paywallExpState.tradeVolumeUsd >= 20.0 &&
            paywallExpState.hasAlerts
    // The remember is keyed on endDate, so the formatter runs again only when endDate changes, not
    // on every recomposition.
    val formattedEndDate =
        remember(paywallExpState.endDate) {
            val endMillis = paywallExpState.endDate
            // Values below 10^12 are treated as seconds
            val endMs = if (endMillis < 1_000_000_000_000L) endMillis * 1000L else endMillis
            // "dd" pads the day to two digits here, while MonthlyRequirementsSection uses "d", so
            // the same end date can print differently in the header and in the requirements card.
            SimpleDateFormat("MMM dd, yyyy", Locale.US).format(Date(endMs))
        }
    // The outer column scrolls as a whole, so every section below is laid out at full height and
    // no section scrolls by itself.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
    ) {
        // The header, the three metric cards, the calendar and the optional callout share one
        // bordered block; the explanatory sections after it sit outside the border.
        Column(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .border(
                        width = 1.dp,
                        color = highlightColor,
                        shape = largeCardShape,
                    ).padding(16.dp),
        ) {
            HeaderSection(formattedEndDate, requirementsMetForDisplay)
            Spacer(Modifier.height(24.dp))
            MonthlyActivityCard(paywallExpState)
            Spacer(Modifier.height(24.dp))
            TradingActivityCard(paywallExpState)
            Spacer(Modifier.height(24.dp))
            AlertCard(paywallExpState)
            Spacer(Modifier.height(24.dp))
            CalendarCard(paywallExpState)
            // The callout and its spacer are only added when requirementsMetForDisplay is true, so
            // the block ends with the calendar in the other case.
            if (requirementsMetForDisplay) {
                Spacer(Modifier.height(24.dp))
                CalloutCard()
            }
        }
        // HowItWorksSection and FaqSection emit several siblings with no wrapper of their own, so
        // they depend on this Column to stack their children vertically.
        Spacer(Modifier.height(24.dp))
        HowItWorksSection()
        Spacer(Modifier.height(24.dp))
        MonthlyRequirementsSection(paywallExpState)
        Spacer(Modifier.height(24.dp))
        FairAndTransparentSection()
        Spacer(Modifier.height(24.dp))
        FaqSection()
    }
}

/**
 * Shows one of two texts chosen by requirementsMet. The secured form adds a subtitle that has the
 * end date inserted and a check-icon badge, and the granted form shows only a title and a
 * subtitle. formattedEndDate is used only in the secured form.
 */
@Composable
fun HeaderSection(
    formattedEndDate: String,
    requirementsMet: Boolean,
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (requirementsMet) {
            Text(
                text = stringResource(R.string.paywall_exp_secured_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(8.dp))
            // formattedEndDate fills the format argument of the secured subtitle string.
            Text(
                text = stringResource(R.string.paywall_exp_secured_subtitle, formattedEndDate),
                color = secondaryTextColor,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(16.dp))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_baseline_check_circle_24),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp),
                    tint = darkColor,
                )
                Spacer(modifier = Modifier.size(6.dp))
                Text(
                    text = stringResource(R.string.paywall_exp_secured_badge),
                    color = darkColor,
                    style = MaterialTheme.typography.labelLarge,
                )
            }
        } else {
            Text(
                text = stringResource(R.string.paywall_exp_granted_title),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.headlineMedium,
            )
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.paywall_exp_granted_subtitle),
                color = secondaryTextColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Formats both period bounds with the "MMM d, yyyy" pattern and hands them to
 * MonthlyRequirementsContent inside an accentColor card. For example, a startDate of 1_700_000_000
 * is below 10^12, so it is multiplied by 1000 before formatting, while a 13-digit value is used as
 * it is.
 */
@Composable
fun MonthlyRequirementsSection(state: PaywallExperimentModel) {
    val startDate =
        remember(state.startDate) {
            val startMillis = state.startDate
            // Values below 10^12 are treated as seconds
            val startMs = if (startMillis < 1_000_000_000_000L) startMillis * 1000L else startMillis
            SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(startMs))
        }
    val endDate =
        remember(state.endDate) {
            val endMillis = state.endDate
            val endMs = if (endMillis < 1_000_000_000_000L) endMillis * 1000L else endMillis
            SimpleDateFormat("MMM d, yyyy", Locale.US).format(Date(endMs))
        }
    val requirementsStartDate = startDate
    val requirementsEndDate = endDate
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = largeCardShape,
        colors = CardDefaults.cardColors(containerColor = accentColor),
    ) {
        MonthlyRequirementsContent(requirementsStartDate, requirementsEndDate)
    }
}

/**
 * Adds a title and three StepCards numbered 1 to 3. Each card takes its icon and its title and
 * description strings from resources, with 16.dp between cards.
 */
@Composable
fun HowItWorksSection() {
    Text(
        text = stringResource(R.string.paywall_exp_how_it_works_title),
        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        fontWeight = FontWeight.Bold,
    )
    Spacer(Modifier.height(24.dp))
    StepCard(
        1,
        R.drawable.ic_lightning,
        stringResource(R.string.paywall_exp_step1_title),
        stringResource(R.string.paywall_exp_step1_desc),
    )
    Spacer(Modifier.height(16.dp))
    StepCard(
        2,
        R.drawable.ic_chart_dark,
        stringResource(R.string.paywall_exp_step2_title),
        stringResource(R.string.paywall_exp_step2_desc),
    )
    Spacer(Modifier.height(16.dp))
    StepCard(
        3,
        R.drawable.ic_baseline_refresh_24,
        stringResource(R.string.paywall_exp_step3_title),
        stringResource(R.string.paywall_exp_step3_desc),
    )
}

/**
 * Adds a title and four FaqItems. Each item keeps its own expanded flag, so opening one item
 * leaves the others as they are.
 */
@Composable
fun FaqSection() {
    Text(
        text = stringResource(R.string.paywall_exp_faq_title),
        style = MaterialTheme.typography.headlineSmall,
        fontWeight = FontWeight.Bold,
    )
    Spacer(Modifier.height(16.dp))
    FaqItem(
        stringResource(R.string.paywall_exp_faq_q1),
        stringResource(R.string.paywall_exp_faq_a1),
    )
    Spacer(Modifier.height(12.dp))
    FaqItem(
        stringResource(R.string.paywall_exp_faq_q2),
        stringResource(R.string.paywall_exp_faq_a2),
    )
    Spacer(Modifier.height(12.dp))
    FaqItem(
        stringResource(R.string.paywall_exp_faq_q3),
        stringResource(R.string.paywall_exp_faq_a3),
    )
    Spacer(Modifier.height(12.dp))
    FaqItem(
        stringResource(R.string.paywall_exp_faq_q4),
        stringResource(R.string.paywall_exp_faq_a4),
    )
}

/**
 * Builds the inputs for a month grid of the current month from one remembered Calendar, then
 * passes them to CalendarCardContent. Only keys that fall in the current year and month mark a day
 * as active, unlike MonthlyActivityCard, which counts every key.
 */
@Composable
fun CalendarCard(state: PaywallExperimentModel) {
    // Created once per composition, so currentYear and currentMonth below are read from this same
    // instance on every recomposition.
    val calendar = remember { Calendar.getInstance() }
    val currentYear = calendar.get(Calendar.YEAR)
    val currentMonth = calendar.get(Calendar.MONTH)
    // Despite the name, this holds the full English month name from the calendar, such as the
    // display name for Calendar.MONTH in LONG style, and becomes the grid title.
    val firstOfMonth =
        remember(currentMonth) { calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.US) ?: "" }
    // Moving the remembered calendar to day 1 leaves its year and month unchanged, and
    // getActualMaximum then gives that month's length, for example 29 for a leap-year February.
    val daysInMonth =
        remember(currentYear, currentMonth) {
            calendar.set(Calendar.DAY_OF_MONTH, 1)
            calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        }
    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 gives the number of
    // blank cells before day 1 in a Sunday-first grid; a month starting on Wednesday gives 4 - 1 =
    // 3.
    val startDayOfWeek =
        remember(currentYear, currentMonth) {
            Calendar.getInstance().apply { set(currentYear, currentMonth, 1) }.get(
                Calendar.DAY_OF_WEEK,
            ) - 1
        }
    // Keys are "yyyy-MM-dd"; keep only the days of the current month
    val activeDays =
        remember(state.activeDays, currentYear, currentMonth) {
            state.activeDays
                .mapNotNull { key ->
                    val parts = key.split("-")
                    // Keys without exactly three dash-separated parts, or with a non-numeric part,
                    // are dropped instead of throwing.
                    if (parts.size != 3) return@mapNotNull null
                    val y = parts[0].toIntOrNull() ?: return@mapNotNull null
                    // Calendar.MONTH is zero-based, so a month part of "3" becomes 2 to compare
                    // with currentMonth; toSet then merges duplicate keys for the same day.
                    val m = parts[1].toIntOrNull()?.minus(1) ?: return@mapNotNull null
                    val d = parts[2].toIntOrNull() ?: return@mapNotNull null
                    if (y == currentYear && m == currentMonth) d else null
                }.toSet()
        }
    // Read once with no keys, so the today marker stays at the day on which this composition first
    // ran.
    val todayDay = remember { Calendar.getInstance().get(Calendar.DAY_OF_MONTH) }
    // shortWeekdays is indexed by the Calendar day constants, which start at 1, so drop(1) leaves
    // seven names in Sunday-first order that match the grid columns; each is cut to its first
    // letter in the device locale.
    val dayShortNames =
        remember {
            DateFormatSymbols
                .getInstance(Locale.getDefault())
                .shortWeekdays
                .drop(1)
                .map { d -> d.take(1).uppercase(Locale.getDefault()) }
        }
    val calendarDayShape = RoundedCornerShape(8.dp)
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = BorderColors.surface),
    ) {
        CalendarCardContent(
            firstOfMonth,
            startDayOfWeek,
            daysInMonth,
            dayShortNames,
            activeDays,
            todayDay,
            calendarDayShape,
        )
    }
}

/**
 * Shown by PaywallExpScreen only when all three requirements are met: a star icon beside a title
 * and description, on the tinted background with a 1.dp outline in the shared card shape.
 */
@Composable
fun CalloutCard() {
    val calloutShape = cardShape
    val calloutBackground = tintBackgroundColor
    val calloutBorder = borderStrokeColor
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(calloutShape)
                .background(calloutBackground)
                .border(1.dp, calloutBorder, calloutShape)
                .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_star),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = MaterialTheme.colorScheme.primary,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.paywall_exp_power_user_title),
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = stringResource(R.string.paywall_exp_power_user_desc),
                color = secondaryTextColor,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Wraps CardRowComposable in a surface-colored card; the title and subtitle are passed through
 * unchanged.
 */
@Composable
fun TransparencyCard(
    title: String,
    subtitle: String,
    iconRes: Int,
) {
    val paywallTitle = title
    val paywallSubtitle = subtitle
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = BorderColors.surface),
    ) {
        CardRowComposable(iconRes = iconRes, paywallTitle = paywallTitle, paywallSubtitle = paywallSubtitle)
    }
}

/**
 * Places the step number, icon and texts in an accentColor card and leaves their layout to
 * StepCardContent.
 */
@Composable
fun StepCard(
    step: Int,
    iconRes: Int,
    title: String,
    description: String,
) {
    val stepValue = step
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = accentColor),
    ) {
        StepCardContent(stepValue = stepValue, title = title, description = description, iconRes = iconRes)
    }
}

/**
 * Passes the requirement index and its four texts into a surface-colored card for
 * RequirementCardContent to lay out.
 */
@Composable
fun RequirementCard(
    index: Int,
    title: String,
    subtitle: String,
    value: String,
    note: String,
) {
    val requirementIndex = index
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = BorderColors.surface),
    ) {
        RequirementCardContent(
            requirementIndex = requirementIndex,
            title = title,
            subtitle = subtitle,
            value = value,
            note = note,
        )
    }
}

/**
 * The whole card is the click target, and each click flips expanded, which FaqItemContent receives
 * along with the question and the answer.
 */
@Composable
fun FaqItem(
    question: String,
    answer: String,
) {
    val paywallQuestion = question
    val paywallAnswer = answer
    // Held with remember, not rememberSaveable, so an opened answer closes again after a
    // configuration change or when the item leaves composition.
    var expanded by remember { mutableStateOf(false) }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = accentColor),
        onClick = { expanded = !expanded },
    ) {
        FaqItemContent(
            paywallQuestion,
            expanded,
            paywallAnswer,
        )
    }
}

/**
 * Lays out an 88.dp rounded box holding a 20.dp icon, then a title and a dimmer subtitle to its
 * right.
 */
@Composable
private fun CardRowComposable(
    iconRes: Int,
    paywallTitle: String,
    paywallSubtitle: String,
) {
    Row(
        modifier = Modifier.padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // clip comes before background so the fill takes the 16.dp rounded shape rather than a
        // square.
        Box(
            modifier =
                Modifier
                    .size(88.dp)
                    .clip(RoundedCornerShape(16.dp))
                    .background(dividerColor),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = BorderColors.base,
            )
        }
        Spacer(modifier = Modifier.width(12.dp))
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Text(
                text = paywallTitle,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = paywallSubtitle,
                color = secondaryTextColor,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Draws the month title, a row of weekday initials, and then rows of day cells whose size comes
 * from the available width. Every cell, header cells included, uses the same cell size and 6.dp
 * spacing, so the columns line up.
 */
@Composable
private fun CalendarCardContent(
    firstOfMonth: String,
    startDayOfWeek: Int,
    daysInMonth: Int,
    dayShortNames: List<String>,
    activeDays: Set<Int>,
    todayDay: Int,
    calendarDayShape: RoundedCornerShape,
) {
    val requirementsCardMonth = firstOfMonth
    val calendarStartDay = startDayOfWeek
    val calendarDaysInMonth = daysInMonth
    val calendarDayNames = dayShortNames
    val calendarActiveDays = activeDays
    val calendarTodayDay = todayDay
    BoxWithConstraints(modifier = Modifier.padding(16.dp)) {
        val maxW = maxWidth
        // There are seven columns per row with six 6.dp gaps, which are subtracted so a row fits
        // in maxWidth. The 12.dp floor only keeps cells visible on very narrow layouts.
        val cell = ((maxW - 6.dp * 6) / 7).coerceAtLeast(12.dp)
        val dimColor = secondaryTextColor.copy(alpha = 0.6f)
        Column(verticalArrangement = Arrangement.spacedBy(12.dp), horizontalAlignment = Alignment.Start) {
            Text(
                requirementsCardMonth,
                style = MaterialTheme.typography.titleSmall,
                fontWeight = FontWeight.SemiBold,
            )
            // Counts leading blanks plus days; adding 6 before the integer division rounds up to
            // whole weeks, for example 3 + 31 = 34 gives (34 + 6) / 7 = 5 rows.
            val gridColumns = calendarStartDay + calendarDaysInMonth
            val totalRows = (gridColumns + 6) / 7
            Column(verticalArrangement = Arrangement.spacedBy(1.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(6.dp), modifier = Modifier.fillMaxWidth()) {
                    calendarDayNames.forEach { name ->
                        Box(modifier = Modifier.size(cell), contentAlignment = Alignment.Center) {
                            Text(
                                text = name,
                                style = MaterialTheme.typography.labelSmall,
                                color = dimColor,
                                modifier = Modifier.size(cell),
                            )
                        }
                    }
                }
                for (y in 0 until totalRows) {
                    Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                        for (x in 0 until 7) {
                            val idx = y * 7 + x
                            // With 3 leading blanks, idx 3 (row 0, column 3) gives day 1, and idx
                            // 9 gives day 7.
                            val day = idx - calendarStartDay + 1
                            // Cells before day 1 and after the last day are empty spacers of the
                            // same size, so every row keeps seven columns.
                            if (idx < calendarStartDay || day > calendarDaysInMonth) {
                                Spacer(modifier = Modifier.size(cell))
                            } else {
                                // Today counts as not future, so if today has no active key it
                                // shows the error color, as past inactive days do.
                                val isFuture = day > calendarTodayDay
                                val active = calendarActiveDays.contains(day)
                                // Future days take the first branch even when they are active, so
                                // an active key for a later day does not show as active until that
                                // day arrives.
                                val bg =
                                    when {
                                        isFuture -> Color(0xFF1e2333)
                                        active -> accentColor
                                        else -> MaterialTheme.colorScheme.error
                                    }
                                // Only future days are faded; alpha comes after background and
                                // therefore also fades the icon.
                                val alpha = if (isFuture) 0.6f else 1f
                                Box(
                                    modifier =
                                        Modifier
                                            .size(cell)
                                            .clip(calendarDayShape)
                                            .background(bg)
                                            .alpha(alpha),
                                    contentAlignment = Alignment.Center,
                                ) {
                                    Icon(
                                        painter = painterResource(R.drawable.ic_chart_dark),
                                        contentDescription = null,
                                        modifier = Modifier.size(10.dp),
                                        tint = BorderColors.base,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Passes the title, icon, texts, indicator color and progress score unchanged to MetricCardContent
 * inside a surface-colored card. Callers pass a null note when their requirement is not met, and a
 * score from 0 to 1.
 */
@Composable
fun MetricCard(
    title: String,
    iconRes: Int,
    subtitle: String,
    value: String,
    note: String?,
    color: Color,
    score: Float,
) {
    val metricCardTitle = title
    val icon = iconRes
    val metricCardSubtitle = subtitle
    val metricCardValue = value
    val metricCardNote = note
    val indicatorColor = color
    val progressScore = score
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = cardShape,
        colors = CardDefaults.cardColors(containerColor = BorderColors.surface),
    ) {
        MetricCardContent(
            progressScore,
            metricCardNote,
            indicatorColor,
            metricCardTitle,
            icon,
            metricCardSubtitle,
            metricCardValue,
        )
    }
}

/**
 * Treats the alert requirement as a count of 0 or 1, shown as "0/1" or "1/1" with a matching score
 * of 0.0 or 1.0.
 */
@Composable
fun AlertCard(state: PaywallExperimentModel) {
    val alertState = state
    val metAlert = alertState.hasAlerts
    val alertProgress = if (metAlert) 1 else 0
    MetricCard(
        title = stringResource(R.string.paywall_exp_alert),
        iconRes = R.drawable.ic_alert,
        subtitle = stringResource(R.string.paywall_exp_create_alert),
        value = "$alertProgress/1",
        note =
            if (metAlert) {
                stringResource(R.string.paywall_exp_requirement_met)
            } else {
                null
            },
        color = secondaryTextColor,
        score = alertProgress.toFloat(),
    )
}

/**
 * Shows trading volume against a fixed target of 20, with a subtitle string chosen by the cohort.
 */
@Composable
fun TradingActivityCard(state: PaywallExperimentModel) {
    val tradingState = state
    val requiredVolume = 20
    // toInt drops the fraction and the value is then capped at 20, so 19.9 shows 19 and is not
    // met, and 57.3 shows 20 and is met, which agrees with the header's 20.0 check on the raw
    // value.
    val tradingVolume = tradingState.tradeVolumeUsd.toInt().coerceAtMost(requiredVolume)
    // 19 / 20 gives a score of 0.95; the cap keeps the score at 1.0 or below.
    val progressVolume = tradingVolume.toFloat() / requiredVolume
    val isMet = tradingVolume >= requiredVolume
    val volumeSubtitle =
        when (tradingState.cohort) {
            PaywallCohort.CohortA -> stringResource(R.string.paywall_exp_trading_volume)
            // Both values of kind must be handled here, because the when is used as an expression.
            // A new PaywallCohort value will not compile until it is added.
            PaywallCohort.CohortB -> stringResource(R.string.paywall_exp_bitmart_trading_volume)
        }
    MetricCard(
        title = stringResource(R.string.paywall_exp_trading_activity),
        iconRes = R.drawable.ic_chart_dark,
        subtitle = volumeSubtitle,
        value = "${'$'}$tradingVolume/${'$'}$requiredVolume",
        note = if (isMet) stringResource(R.string.paywall_exp_requirement_met) else null,
        color = secondaryTextColor,
        score = progressVolume,
    )
}

/**
 * Caps the count of activeDays at 15 for display, so 22 keys show "15/15" with a score of 1.0 and
 * 9 keys show "9/15" with 0.6. The count includes keys from any month.
 */
@Composable
fun MonthlyActivityCard(state: PaywallExperimentModel) {
    val monthlyState = state
    val requiredDays = 15
    val activeDays = monthlyState.activeDays.size.coerceAtMost(requiredDays)
    val monthlyProgress = activeDays.toFloat() / requiredDays
    val isDone = activeDays >= requiredDays
    MetricCard(
        title = stringResource(R.string.paywall_exp_monthly_activity),
        iconRes = R.drawable.ic_date,
        subtitle = stringResource(R.string.paywall_exp_active_days),
        value = "$activeDays/$requiredDays",
        note = if (isDone) stringResource(R.string.paywall_exp_requirement_met) else null,
        color = secondaryTextColor,
        score = monthlyProgress,
    )
}

/**
 * Wraps FairAndTransparentContent in an accentColor card with the large 16.dp corners.
 */
@Composable
fun FairAndTransparentSection() {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = largeCardShape,
        colors = CardDefaults.cardColors(containerColor = accentColor),
    ) {
        FairAndTransparentContent()
    }
}

/**
 * Draws a 10.dp colored dot next to a dimmed label, spaced 6.dp apart.
 */
@Composable
fun LegendItem(
    color: Color,
    label: String,
) {
    val legendColor = color
    val legendLabel = label
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Box(modifier = Modifier.size(10.dp).clip(CircleShape).background(legendColor))
        Text(
            text = legendLabel,
            color = secondaryTextColor,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/**
 * Shows a fixed "current period" caption centered above the two labels joined as "start - end", on
 * a lightly tinted rounded background with a 1.dp outline.
 */
@Composable
fun CurrentPeriodPill(
    startLabel: String,
    endLabel: String,
) {
    val startText = startLabel
    val endText = endLabel
    Column(
        modifier =
            Modifier
                .fillMaxWidth()
                .clip(cardShape)
                .background(BorderColors.base.copy(alpha = 0.1f))
                .border(1.dp, BorderColors.base.copy(alpha = 0.3f), cardShape)
                .padding(vertical = 12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.paywall_exp_current_period),
            color = secondaryTextColor,
            style = MaterialTheme.typography.bodySmall,
        )
        Spacer(Modifier.height(2.dp))
        // The labels are inserted exactly as given, so their date format is whatever the caller
        // produced.
        Text(
            text = "$startText - $endText",
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
    }
}
